package com.prireno.app.sync.model;

/**
 * The profile sent to and returned by POST /v1/profile.json; an error body is read through
 * getError().
 */
public class PostProfile extends PrirenoError {
}
