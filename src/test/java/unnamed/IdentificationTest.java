/*
 * Exercises the identification screen that follows the licence agreement: the activation-code
 * field, the email field, the no-licences screen and a server that can not be reached. Each test
 * opens the screen through openIdentification, then edits fields and presses Next. It checks
 * inline error labels, the invalid pseudo-class, dialogs and the screen that follows.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

class IdentificationTest extends WizardTestBase {

    @Test
    void activationCodeIsTrimmedUpperCasedAndRefused() {
        final IdentificationScreen screen = openIdentification();
        final TextField code = node(screen, "activationCodeField");
        final TextField email = node(screen, "emailField");
        final Label codeError = node(screen, "activationCodeError");

        // The field trims and upper-cases its text as it is set, and a code in the field disables
        // the email field.
        setText(code, " abcd-1234 ");
        assertEquals("ABCD-1234", fx(code::getText));
        assertTrue(fx(email::isDisabled));

        // An unknown code shows the inline error, with its leading space, and marks the field
        // invalid without leaving the screen.
        next(screen);
        waitUntil("the code is marked invalid", codeError::isVisible);
        assertEquals(" Activation code is invalid", fx(codeError::getText));
        assertTrue(fx(() -> code.getPseudoClassStates().contains(RegistrationConstants.INVALID_PSEUDO_CLASS)));
        waitForScreen(screen);
    }

    @Test
    void emailMustBeWellFormedAndKnown() {
        final IdentificationScreen screen = openIdentification();
        final TextField email = node(screen, "emailField");
        final Label emailError = node(screen, "emailError");

        // A space keeps Next disabled. An address without a dotted domain gets past that check but
        // fails on Next with an inline error.
        setText(email, "jane doe");
        assertTrue(fx(screen.getNavigationBar().getNextButton()::isDisabled));

        setText(email, "jane.doe@example");
        next(screen);
        waitUntil("the email is marked malformed", emailError::isVisible);
        assertEquals(" Invalid Email Format", fx(emailError::getText));

        // A well-formed but unknown address fails with a dialog and marks the field invalid. The
        // listed address leads to the no-licences screen.
        setText(email, "nobody@example.com");
        next(screen);
        assertTrue(dialogText().startsWith("REGISTRATION FAILED!"));
        answerDialog("OK");
        waitForScreen(screen);
        assertTrue(fx(() -> email.getPseudoClassStates().contains(RegistrationConstants.INVALID_PSEUDO_CLASS)));

        setText(email, LISTED_EMAIL);
        next(screen);
        waitForScreen(wizard.getNoLicensesScreen());
    }

    @Test
    void noLicensesScreenOpensThePortalAndGoesBack() {
        final IdentificationScreen identification = openIdentification();
        setText(node(identification, "emailField"), LISTED_EMAIL);
        next(identification);
        final NoLicensesScreen screen = wizard.getNoLicensesScreen();
        waitForScreen(screen);

        // The link's effect shows up only as a log line, so the test looks for it in the captured
        // log.
        click(node(screen, "link"));
        waitUntil("the portal is opened", () -> log.contains("Opening " + RegistrationConstants.PORTAL_URL + " in the browser"));

        back(screen);
        waitForScreen(identification);
    }

    @Test
    void unreachableGatewayIsReportedUnderTheLoadingMask() {
        final IdentificationScreen screen = openIdentification();
        // With no gateway URL the request fails. The dialog appears while the task runner is still
        // active and the loading mask is up, and both go away only after the dialog is answered.
        GatewayClient.INSTANCE.setUrl(null);
        setText(node(screen, "emailField"), LISTED_EMAIL);

        next(screen);
        assertEquals("Server Unavailable.", dialogText());
        assertTrue(fx(() -> AppContext.INSTANCE.getTaskRunner().isActive() && hasLoadingMask()));

        answerDialog("OK");
        waitUntil("the mask is gone", () -> !AppContext.INSTANCE.getTaskRunner().isActive() && !hasLoadingMask());
        waitForScreen(screen);
    }

    private static boolean hasLoadingMask() {
        return AppContext.INSTANCE.getActiveStage().getScene().getRoot().lookup(".loading-mask") != null;
    }
}
