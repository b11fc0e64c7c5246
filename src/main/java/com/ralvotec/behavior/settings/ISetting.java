package com.ralvotec.behavior.settings;

import com.ralvotec.settings.model.SettingName;

/**
 * A named setting value, as the settings service stores it.
 */
public interface ISetting {
    SettingName getName();

    /**
     * The value is always text: Setting stores sync modes by enum name and parses booleans from
     * it.
     */
    String getValue();
}
