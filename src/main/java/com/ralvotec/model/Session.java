/*
 * Pairs an account key with a username as an immutable value; both are fixed at construction and
 * may be null, since nothing checks them.
 */
package com.ralvotec.model;

/**
 * The session of a registered account.
 */
public class Session {
    private final String accountKey;
    private final String username;

    public Session(String accountKey, String username) {
        this.accountKey = accountKey;
        this.username = username;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public String getUsername() {
        return username;
    }
}
