/*
 * Models the subscription response: state, date, days left, amount and subscription name. Each is
 * kept as the raw JSON string, including days_left and amount, so no numeric parsing happens here.
 * Because the class inherits the error field, a response that carries an "error" value fills
 * getError() alongside these fields.
 */
package com.prireno.app.sync.model;

import com.google.gson.annotations.SerializedName;

/**
 * Extends PrirenoError so an "error" field in the same response is captured alongside the
 * subscription fields.
 */
public class Subscription extends PrirenoError {
    @SerializedName("state")
    private String state;
    @SerializedName("date")
    private String date;
    @SerializedName("days_left")
    private String daysLeft;
    @SerializedName("amount")
    private String amount;
    @SerializedName("subscription")
    private String subscription;

    public Subscription(String state,
                        String date,
                        String daysLeft,
                        String amount,
                        String subscription) {
        this.state = state;
        this.date = date;
        this.daysLeft = daysLeft;
        this.amount = amount;
        this.subscription = subscription;
    }

    public String getState() {
        return state;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getDaysLeft() {
        return daysLeft;
    }

    public String getSubscription() {
        return subscription;
    }
}
