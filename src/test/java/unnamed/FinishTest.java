/*
 * Checks the wizard's last steps: naming the machine, registering it and storing the resulting
 * settings, in normal and in service mode. Each test sets up the account directly and jumps to a
 * screen, then clicks through. It checks the dialogs shown, the registration result, the written
 * settings and whether the completion listener fired.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvotec.model.Account;
import com.ralvotec.model.AccountType;
import com.ralvotec.settings.model.SettingName;

import java.nio.file.Files;

import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

class FinishTest extends WizardTestBase {

    @Test
    void localSettingsNeedAValidUnusedMachineName() throws Exception {
        final Account account = startBehindLicenceCheck(LISTED_EMAIL);
        // Puts a machine name on the account so that name counts as already in use.
        account.getMachines().put("office-id", "Office PC");
        RegistrationScreens.showLocalSettingsScreen();
        final LocalSettingsScreen screen = wizard.getLocalSettingsScreen();
        waitForScreen(screen);
        final TextField machineName = node(screen, "nameField");
        final CheckBox allUsers = node(screen, "allUsersCheckBox");
        final CheckBox currentUser = node(screen, "currentUserCheckBox");
        final CheckBox sleepHibernate = node(screen, "disableSleepHibernateCheckBox");

        // At first all users is selected and Next is disabled.
        assertTrue(fx(() -> allUsers.isSelected() && screen.getNavigationBar().getNextButton().isDisabled()));
        // The sleep option is visible only where the system supports turning sleep off.
        assertEquals(SystemInfo.INSTANCE.supportsSleepHibernate(), fx(sleepHibernate::isVisible));
        // Two clicks on the current-user box still leave it selected and all users cleared, so the
        // two boxes act as one choice rather than as free toggles.
        click(currentUser);
        click(currentUser);
        waitUntil("only the current user is selected", () -> currentUser.isSelected() && !allUsers.isSelected());

        // An apostrophe makes the name invalid. A name already on the account is refused as in
        // use, and the expected message keeps its trailing space.
        setText(machineName, "Jane's laptop");
        next(screen);
        assertEquals("Invalid Machine Name.", dialogText());
        answerDialog("OK");

        setText(machineName, "Office PC");
        next(screen);
        assertEquals("Machine Name Already In Use. ", dialogText());
        answerDialog("OK");

        // A valid new name is stored on the account. Choosing only the current user marks the
        // installation restricted.
        setText(machineName, "Jane Laptop");
        next(screen);
        waitForScreen(wizard.getThankYouScreen());
        assertEquals("Jane Laptop", account.getMachineName());
        assertTrue(RegistrationState.INSTANCE.isRestrictedInstallation());

        back(wizard.getThankYouScreen());
        waitForScreen(screen);
    }

    @Test
    void finishingRegistersTheMachineAndStoresTheSettings() throws Exception {
        final Account account = startBehindLicenceCheck(LISTED_EMAIL);
        account.setMachineName("Finish Test PC");
        RegistrationScreens.showFinishScreen();
        final ThankYouScreen screen = wizard.getThankYouScreen();
        waitForScreen(screen);

        click(node(screen, "helpLink"));
        waitUntil("the how-to is opened", () -> log.contains("Opening " + RegistrationConstants.HOWTO_URL + " in the browser"));

        // Finish completes registration as a standard account and hides the stage. It also stores
        // the machine, account, user and sync settings, which are read back below through a new
        // service.
        click(navigationButton(screen, "Finish"));
        waitUntil("the registration is complete", () -> registrationCompleted);
        assertEquals(AccountType.STANDARD, RegistrationState.INSTANCE.getRegistrationResult());
        assertFalse(fx(AppContext.INSTANCE.getActiveStage()::isShowing));
        final SettingsService settings = new SettingsService();
        assertEquals("Finish Test PC", settings.getSetting(SettingName.CURRENT_MACHINE_NAME).getValue());
        assertEquals(account.getMachineIdentifier(), settings.getSetting(SettingName.CURRENT_MACHINE_IDENTIFIER).getValue());
        assertEquals(LISTED_EMAIL, settings.getSetting(SettingName.ACCOUNT_USERNAME).getValue());
        assertEquals(account.getAccountKey(), settings.getSetting(SettingName.ACCOUNT_KEY).getValue());
        assertEquals("-1", settings.getSetting(SettingName.ALLOWED_USER).getValue());
        assertEquals("ENABLED", settings.getSetting(SettingName.SYNC).getValue());

        // a later start skips the wizard
        registrationCompleted = false;
        // A second start with the stored settings reports completion at once, builds no new wizard
        // and shows nothing.
        final RegistrationWizard finishedWizard = wizard;
        startRegistration();
        assertTrue(registrationCompleted);
        assertEquals(finishedWizard, wizard);
        assertFalse(fx(AppContext.INSTANCE.getActiveStage()::isShowing));
    }

    @Test
    void asAServiceFinishingShowsTheRegisteredScreen() throws Exception {
        // Service mode is switched on by a system property, which the base class clears before
        // each test.
        System.setProperty(AppEnvironment.SERVICE_MODE_PROPERTY, "true");
        startBehindLicenceCheck(LISTED_EMAIL).setMachineName("Service Test PC");
        RegistrationScreens.showFinishScreen();
        waitForScreen(wizard.getThankYouScreen());

        // In service mode, Finish stores the completion flag and moves on to the initial backup
        // screen without firing the listener. Only that screen's Finish completes registration,
        // with no account as the result.
        click(navigationButton(wizard.getThankYouScreen(), "Finish"));
        waitForScreen(wizard.getInitialBackupScreen());
        assertEquals(AccountType.SERVICE, RegistrationState.INSTANCE.getRegistrationResult());
        assertTrue(new SettingsService().getSetting(SettingName.REGISTRATION_COMPLETE).boolValue());
        assertFalse(registrationCompleted);

        click(navigationButton(wizard.getInitialBackupScreen(), "Finish"));
        waitUntil("the registration is complete", () -> registrationCompleted);
        assertEquals(AccountType.NO_ACCOUNT, RegistrationState.INSTANCE.getRegistrationResult());
    }

    @Test
    void aMachineNameRegisteredMeanwhileIsRefused() throws Exception {
        final Account account = startBehindLicenceCheck(LISTED_EMAIL);
        // A second account object for the same email registers the name first, as another session
        // would.
        final Account otherSession = AppContext.INSTANCE.getRegistrationService().getAccountByEmail(LISTED_EMAIL);
        assertTrue(AppContext.INSTANCE.getRegistrationService().registerMachine(otherSession, "Twice PC"));
        account.setMachineName("Twice PC");
        RegistrationScreens.showFinishScreen();
        waitForScreen(wizard.getThankYouScreen());

        // Finishing with that name shows the in-use dialog, stays on the screen and never creates
        // the data folder.
        click(navigationButton(wizard.getThankYouScreen(), "Finish"));
        assertEquals("Machine Name already in Use.", dialogText());
        answerDialog("OK");
        waitForScreen(wizard.getThankYouScreen());
        assertFalse(registrationCompleted);
        assertFalse(Files.exists(dataFolder));
    }
}
