/*
 * Stores named settings as key/value pairs in one properties file under the data folder, keyed by
 * each setting name's enum constant name. Every read reloads the whole file, so it sees what the
 * last store wrote. A store loads the current file, overlays the given settings and rewrites the
 * file in UTF-8, so keys the call does not name are kept. A failed read gives a setting built with
 * a null value, and a failed store returns false; both are logged.
 */
package unnamed;

import com.ralvotec.behavior.settings.ISetting;
import com.ralvotec.settings.model.Setting;
import com.ralvotec.settings.model.SettingName;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The program's settings, kept in one properties file in the data folder.
 */
public class SettingsService {
    private static final Logger LOGGER = LogManager.getLogger(SettingsService.class);
    private static final String SETTINGS_FILE_NAME = "settings.properties";

    /**
     * A missing file gives an empty set of properties, so an unknown key also reaches the setting
     * as null.
     */
    public Setting getSetting(SettingName name) {
        try {
            return new Setting(name, load().getProperty(name.name()));
        } catch (IOException ex) {
            LOGGER.error("Could not read the settings", ex);
            return new Setting(name, (String) null);
        }
    }

    // stores the settings; false when they could not be stored
    public synchronized boolean applySettings(List<ISetting> settings) {
        // Synchronized on this instance, so two stores through the same service do not interleave
        // their load, merge and write.
        try {
            final Properties properties = load();
            // If the list names the same setting twice, the later one overwrites the earlier.
            settings.forEach(setting -> properties.setProperty(setting.getName().name(), setting.getValue()));
            Files.createDirectories(Resources.getDataFolder().toPath());
            try (Writer writer = Files.newBufferedWriter(settingsFile().toPath(), StandardCharsets.UTF_8)) {
                properties.store(writer, "FileHopper settings");
            }
            return true;
        } catch (IOException ex) {
            LOGGER.error("Could not store the settings", ex);
            return false;
        }
    }

    private Properties load() throws IOException {
        final Properties properties = new Properties();
        if (settingsFile().exists()) {
            try (Reader reader = Files.newBufferedReader(settingsFile().toPath(), StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
        }
        return properties;
    }

    private File settingsFile() {
        return new File(Resources.getDataFolder(), SETTINGS_FILE_NAME);
    }
}
