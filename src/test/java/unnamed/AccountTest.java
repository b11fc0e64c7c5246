/*
 * Drives the wizard's account screens: choosing a new username, creating a password and logging in
 * to a listed account. Each test starts past the licence check with an account fetched by email
 * and shows one screen directly. It then types, clicks and answers dialogs, and waits for the next
 * screen before each check.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvotec.model.Account;

import javafx.css.PseudoClass;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

class AccountTest extends WizardTestBase {

    @Test
    void newAccountUsernameLeadsToPasswordCreationOrToLogin() throws Exception {
        startBehindLicenceCheck("newbie@example.com");
        RegistrationScreens.showNewAccountScreen();
        final NewAccountUsernameScreen screen = wizard.getNewAccountUsernameScreen();
        waitForScreen(screen);
        final TextField username = node(screen, "usernameField");

        // A space makes the username invalid, so Next stays disabled until the address is typed
        // without it.
        setText(username, "new bie@example.com");
        assertTrue(fx(screen.getNavigationBar().getNextButton()::isDisabled));
        setText(username, "newbie@example.com");
        next(screen);
        // The username typed here is carried over to the password screen.
        waitForScreen(wizard.getCreateAccountScreen());
        final TextField shownUsername = node(wizard.getCreateAccountScreen(), "usernameField");
        assertEquals("newbie@example.com", fx(shownUsername::getText));

        back(wizard.getCreateAccountScreen());
        waitForScreen(screen);
        // After going back, the listed address leads to login instead of account creation.
        setText(username, LISTED_EMAIL);
        next(screen);
        waitForScreen(wizard.getRegularLoginScreen());
    }

    @Test
    void passwordCreationRatesConfirmsAndWarnsOfAPoorPassword() throws Exception {
        final Account account = startBehindLicenceCheck("newbie@example.com");
        RegistrationScreens.showCreateAccountScreen();
        final RegistrationForm screen = wizard.getCreateAccountScreen();
        waitForScreen(screen);
        final PasswordField password = node(screen, "passwordField");
        final PasswordField confirmation = node(screen, "confirmPasswordField");
        final Label strength = node(screen, "statusLabel");
        final Label indicator = node(screen, "passwordIndicator");

        // This nine-character mixed password is rated Strong and gets the matching indicator
        // pseudo-class. Eight lowercase letters are rated Poor.
        setText(password, "Abcdefg1!");
        assertEquals("Strong", fx(strength::getText));
        assertTrue(fx(() -> indicator.getPseudoClassStates().contains(PseudoClass.getPseudoClass("strong"))));
        setText(password, "abcdefgh");
        assertEquals("Poor", fx(strength::getText));

        // A confirmation that differs in one character disables Next and marks the field invalid.
        // The exact match enables Next again.
        setText(confirmation, "abcdefgx");
        assertTrue(fx(screen.getNavigationBar().getNextButton()::isDisabled));
        assertTrue(fx(() -> confirmation.getPseudoClassStates().contains(RegistrationConstants.INVALID_PSEUDO_CLASS)));
        setText(confirmation, "abcdefgh");
        assertFalse(fx(screen.getNavigationBar().getNextButton()::isDisabled));

        // A poor but acceptable password brings a warning. Back returns to the screen; Next
        // accepts the password and stores it on the account.
        next(screen);
        assertTrue(dialogText().contains("You have created a poor password."));
        answerDialog("Back");
        waitForScreen(screen);
        next(screen);
        answerDialog("Next");
        waitForScreen(wizard.getLocalSettingsScreen());
        assertEquals("abcdefgh", account.getPassword());
    }

    @Test
    void loginChecksThePasswordAndResetsIt() throws Exception {
        final Account account = startBehindLicenceCheck(LISTED_EMAIL);
        RegistrationScreens.showLoginScreen(account);
        final RegularLoginScreen screen = wizard.getRegularLoginScreen();
        waitForScreen(screen);
        final TextField username = node(screen, "usernameField");
        final PasswordField password = node(screen, "passwordField");
        assertEquals(LISTED_EMAIL, fx(username::getText));

        // The reset link reports a mail sent to the prefilled address.
        click(node(screen, "forgotPasswordButton"));
        assertEquals("An email containing instructions has been sent to " + LISTED_EMAIL, dialogText());
        answerDialog("OK");

        // A wrong password fails with a dialog and the login screen stays. The listed password
        // moves on to local settings.
        setText(password, "wrong-password");
        next(screen);
        assertEquals("Authentication Failed.", dialogText());
        answerDialog("OK");
        waitForScreen(screen);

        setText(password, LISTED_PASSWORD);
        next(screen);
        waitForScreen(wizard.getLocalSettingsScreen());
    }
}
