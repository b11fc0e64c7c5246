package com.ralvotec.settings.model;

/**
 * The names of the settings the registration stores.
 */
public enum SettingName {
    /**
     * Each Setting pairs one of these names with a string value.
     */
    ACCOUNT_USERNAME,
    ACCOUNT_KEY,
    ACCOUNT_ID,
    ENCRYPTION_KEY,
    CURRENT_MACHINE_IDENTIFIER,
    CURRENT_MACHINE_NAME,
    ALLOWED_USER,
    REGISTRATION_COMPLETE,
    SYNC_FOLDER_PARENT,
    SYNC
}
