package com.ralvotec.model;

/**
 * What a registration ended with.
 */
public enum AccountType {
    /**
     * NONE and NO_ACCOUNT are separate constants, so a switch must handle each one.
     */
    NONE,
    NEW_ACCOUNT,
    EXISTING_ACCOUNT,
    SERVICE,
    STANDARD,
    NO_ACCOUNT
}
