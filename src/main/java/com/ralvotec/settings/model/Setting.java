/*
 * Stores a setting name with its value as an immutable string pair; the second constructor stores
 * a sync mode as its enum constant name.
 */
package com.ralvotec.settings.model;

import com.ralvotec.behavior.settings.ISetting;

import unnamed.SyncSettings;

/**
 * A setting: a name and its value.
 */
public class Setting implements ISetting {
    private final SettingName name;
    private final String value;

    public Setting(SettingName name, String value) {
        this.name = name;
        this.value = value;
    }

    public Setting(SettingName name, SyncSettings.SyncMode syncMode) {
        this(name, syncMode.name());
    }

    @Override
    public SettingName getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * True only for the text "true" in any case; null or any other value gives false.
     */
    public boolean boolValue() {
        return Boolean.parseBoolean(value);
    }
}
