/*
 * Covers the start and end of the wizard: the first screen, the licence agreement, a start after
 * registration is complete, closing early, and the message that turns off sleep. Most tests start
 * the wizard in this JVM through the base class. The later-start test instead runs the program's
 * main class in a child JVM against a prepared settings file and reads its standard output.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.ralvotec.registration.messaging.DisableSleepHibernateMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextArea;

import org.junit.jupiter.api.Test;

class StartAndCloseTest extends WizardTestBase {

    @Test
    void startOpensTheWizardAtTheLicenceAgreement() {
        startRegistration();

        waitForScreen(wizard.getLicenseAgreementScreen());
        assertFalse(registrationCompleted);
        // the navigation bar shows only the buttons that have an action, and Close
        final NavigationBar navigationBar = wizard.getLicenseAgreementScreen().getNavigationBar();
        final Button close = navigationButton(wizard.getLicenseAgreementScreen(), "Close");
        final Button finish = navigationButton(wizard.getLicenseAgreementScreen(), "Finish");
        assertTrue(fx(() -> navigationBar.getNextButton().isVisible() && !navigationBar.getBackButton().isVisible()
                && close.isVisible() && !finish.isVisible()));
    }

    @Test
    void aLaterStartPrintsTheResultWithoutAnEmptySession() throws Exception {
        // A settings file that marks registration complete makes the program skip the wizard.
        Files.createDirectories(dataFolder);
        Files.writeString(dataFolder.resolve("settings.properties"), "REGISTRATION_COMPLETE=true\n");
        // the program's own start, in a JVM of its own, as it ends the JavaFX runtime when done
        final String javaFx = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .filter(entry -> entry.contains("javafx")).collect(Collectors.joining(File.pathSeparator));
        // The JavaFX jars are picked from this JVM's class path and placed on the module path.
        // Standard error is discarded, so only the result line is read from standard output.
        final Process start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "--module-path", javaFx, "--add-modules", "javafx.controls", "-cp", System.getProperty("java.class.path"),
                RegistrationApplication.class.getName(), "--" + Resources.DATA_FOLDER_PROPERTY + "=" + dataFolder)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();

        // The child must exit within a minute, and its trimmed output must be the single result
        // line.
        assertTrue(start.waitFor(60, TimeUnit.SECONDS));
        assertEquals("Registration complete: STANDARD", new String(start.getInputStream().readAllBytes(), StandardCharsets.UTF_8).strip());
    }

    @Test
    void licenceAgreementShowsTheTextAndMovesOnOnlyOnceAccepted() {
        startRegistration();
        final LicenseAgreementScreen screen = wizard.getLicenseAgreementScreen();
        final TextArea licence = node(screen, "licenseTextArea");
        final CheckBox accept = node(screen, "acceptCheckBox");
        final CheckBox decline = node(screen, "declineCheckBox");

        assertTrue(fx(licence::getText).startsWith("FILEHOPPER END USER LICENSE AGREEMENT"));
        // Decline starts selected with Next disabled. Accept and decline clear each other, and
        // Next is enabled only while accept is selected.
        assertTrue(fx(() -> decline.isSelected() && screen.getNavigationBar().getNextButton().isDisabled()));

        click(accept);
        waitUntil("accepted", () -> !decline.isSelected() && !screen.getNavigationBar().getNextButton().isDisabled());
        click(decline);
        waitUntil("declined", () -> !accept.isSelected() && screen.getNavigationBar().getNextButton().isDisabled());
        click(accept);
        next(screen);
        waitForScreen(wizard.getIdentificationScreen());

        // Back from identification returns to the agreement.
        back(wizard.getIdentificationScreen());
        waitForScreen(screen);
    }

    @Test
    void closingEarlyWarnsThenUninstalls() throws Exception {
        // A settings file is written so the test can see that Cancel keeps the data folder and OK
        // deletes it.
        Files.createDirectories(dataFolder);
        Files.writeString(dataFolder.resolve("settings.properties"), "ACCOUNT_USERNAME=jane\n");
        startRegistration();

        // Cancel leaves the wizard open. OK closes it without completing registration.
        click(navigationButton(wizard.getLicenseAgreementScreen(), "Close"));
        assertTrue(dialogText().contains("FileHopper will be uninstalled"));
        answerDialog("Cancel");
        assertTrue(fx(() -> AppContext.INSTANCE.getActiveStage().isShowing()));
        assertTrue(Files.exists(dataFolder));

        click(navigationButton(wizard.getLicenseAgreementScreen(), "Close"));
        answerDialog("OK");
        waitUntil("the wizard is closed", () -> !AppContext.INSTANCE.getActiveStage().isShowing());
        assertFalse(Files.exists(dataFolder));
        assertFalse(registrationCompleted);
    }

    @Test
    void disableSleepHibernateMessageReachesThePowerSettings() {
        // The test runs only where sleep can not be disabled, so the real power commands are never
        // started. The message is expected to reach the power settings code, whose warning must
        // appear exactly once in the captured log.
        assumeFalse(SystemInfo.INSTANCE.supportsSleepHibernate(), "it would change this computer's power settings");

        AppContext.INSTANCE.getMessageBus().send(new DisableSleepHibernateMessage());

        assertEquals(1, log.stream().filter("Sleep and hibernate can not be disabled on this system"::equals).count());
    }
}
