/*
 * Tests the rules behind the wizard without opening a window: password strength and acceptance,
 * email format, machine-name cleaning, the refusal of empty lookups, and settings that persist
 * across new service objects. The settings test points the data-folder property into a JUnit
 * temporary folder, so it writes nowhere else.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvotec.behavior.settings.ISetting;
import com.ralvotec.settings.model.Setting;
import com.ralvotec.settings.model.SettingName;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegistrationRulesTest {

    @Test
    void passwordStrengthGrowsWithLengthAndKindsOfCharacters() {
        // The expected scores run from 0 to 4. Seven characters score 1 even with all four kinds
        // of character, and eight lowercase letters also score 1. A digit raises eight characters
        // to 2, an uppercase letter to 3 and a symbol to 4. Twelve characters with a digit score
        // 3.
        assertEquals(0, PasswordValidator.strength(""));
        assertEquals(1, PasswordValidator.strength("Ab1!xyz"));
        assertEquals(1, PasswordValidator.strength("abcdefgh"));
        assertEquals(2, PasswordValidator.strength("abcdefg1"));
        assertEquals(3, PasswordValidator.strength("Abcdefg1"));
        assertEquals(3, PasswordValidator.strength("abcdefgh1234"));
        assertEquals(4, PasswordValidator.strength("Abcdefg1!"));
        assertEquals(4, PasswordValidator.strength("Abcdefgh1234!"));
    }

    @Test
    void passwordAcceptanceNeedsOnlyTheMinimumLengthAndInputNoSpaces() {
        // Acceptance depends on length only: eight lowercase letters pass, and a seven-character
        // mix fails. Input is valid when it is non-empty and has no spaces.
        assertTrue(PasswordValidator.isAcceptable("abcdefgh"));
        assertFalse(PasswordValidator.isAcceptable("Ab1!xyz"));
        assertTrue(PasswordValidator.isValidInput("jane@example.com"));
        assertFalse(PasswordValidator.isValidInput(""));
        assertFalse(PasswordValidator.isValidInput("jane @example.com"));
    }

    @Test
    void emailsMustBeWellFormedAndMachineNamesLoseWhatTheyMayNotHold() {
        // An address needs one at sign with text before it and a dotted domain. A cleaned machine
        // name keeps letters, digits, spaces, hyphens, underscores and dots, and drops an
        // apostrophe or slash.
        assertTrue(InputValidator.isValidEmail("jane.doe@mail.example.com"));
        assertFalse(InputValidator.isValidEmail("jane.doe@example"));
        assertFalse(InputValidator.isValidEmail("@example.com"));
        assertFalse(InputValidator.isValidEmail("jane@doe@example.com"));
        assertEquals("Jane Laptop-2_b.local", InputValidator.sanitizeMachineName("Jane Laptop-2_b.local"));
        assertEquals("JanesPC", InputValidator.sanitizeMachineName("Jane's/PC"));
    }

    @Test
    void registrationServiceRefusesAnEmptyActivationCodeOrEmail() {
        final RegistrationService service = new RegistrationService();
        assertThrows(IllegalArgumentException.class, () -> service.getAccountByActivationCode(""));
        assertThrows(IllegalArgumentException.class, () -> service.getAccountByEmail(""));
    }

    @Test
    void storedSettingsSurviveARestart(@TempDir Path tempFolder) throws Exception {
        System.setProperty(Resources.DATA_FOLDER_PROPERTY, tempFolder.resolve("FileHopper").toString());
        // Before any store there is no file, so the flag reads false.
        assertFalse(new SettingsService().getSetting(SettingName.REGISTRATION_COMPLETE).boolValue());

        assertTrue(new SettingsService().applySettings(Arrays.<ISetting>asList(
                new Setting(SettingName.REGISTRATION_COMPLETE, "true"),
                new Setting(SettingName.CURRENT_MACHINE_NAME, "Jane Laptop"))));
        // The second store keeps the keys written by the first, because each store merges into the
        // file.
        assertTrue(new SettingsService().applySettings(Collections.<ISetting>singletonList(
                new Setting(SettingName.SYNC, SyncSettings.SyncMode.ENABLED))));

        final SettingsService restarted = new SettingsService();
        assertTrue(restarted.getSetting(SettingName.REGISTRATION_COMPLETE).boolValue());
        assertEquals("Jane Laptop", restarted.getSetting(SettingName.CURRENT_MACHINE_NAME).getValue());
        assertEquals("ENABLED", restarted.getSetting(SettingName.SYNC).getValue());

        // storing fails where the data folder can not be made
        Files.writeString(tempFolder.resolve("file"), "");
        System.setProperty(Resources.DATA_FOLDER_PROPERTY, tempFolder.resolve("file").toString());
        assertFalse(new SettingsService().applySettings(Collections.<ISetting>singletonList(
                new Setting(SettingName.SYNC, SyncSettings.SyncMode.ENABLED))));
    }
}
