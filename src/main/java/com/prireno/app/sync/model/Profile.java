package com.prireno.app.sync.model;

/**
 * The account's profile as GET /v1/profile.json returns it; an error body is read through
 * getError().
 */
public class Profile extends PrirenoError {
}
