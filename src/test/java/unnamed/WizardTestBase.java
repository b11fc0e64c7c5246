/*
 * Starts the JavaFX toolkit once per JVM and resets the shared singletons, system properties and
 * log capture before every test. Every action on a control goes through fx, which runs it on the
 * JavaFX thread and blocks for the result. Clicks are posted without waiting. Their outcome is
 * then awaited by waitUntil, which polls a condition on the FX thread every 20 ms for up to 10
 * seconds. Private controls of a screen are read by field name through reflection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.fail;

import com.ralvotec.model.Account;
import com.ralvotec.model.AccountType;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the real wizard on the JavaFX thread: each test has its own data folder and starts
 * the registration as the program does.
 */
abstract class WizardTestBase {
    static final String LISTED_EMAIL = "jane.doe@example.com";
    static final String LISTED_PASSWORD = "Sunflower-2024";

    @TempDir
    Path tempFolder;
    Path dataFolder;

    RegistrationWizard wizard;
    /**
     * Set by the registration listener on the FX thread and read by test threads, so it is
     * volatile.
     */
    volatile boolean registrationCompleted;
    /**
     * The log appender may add to this list from any logging thread, so the list is synchronized.
     */
    final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private AbstractAppender logCapture;

    @BeforeAll
    static void startToolkit() {
        try {
            // Platform.startup throws IllegalStateException when the toolkit is already running in
            // this JVM.
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // started by an earlier test class
        }
        // Keeps the toolkit alive after a test's last window closes, so later tests can open new
        // windows.
        Platform.setImplicitExit(false);
    }

    @BeforeEach
    void resetState() {
        dataFolder = tempFolder.resolve("FileHopper");
        // Points the program at a folder inside this test's temporary directory without creating
        // it, so tests can check whether the program creates or deletes it.
        System.setProperty(Resources.DATA_FOLDER_PROPERTY, dataFolder.toString());
        System.clearProperty(AppEnvironment.SERVICE_MODE_PROPERTY);
        RegistrationState.INSTANCE.setAccount(new Account());
        RegistrationState.INSTANCE.setRegistrationResult(AccountType.NONE);
        AppContext.INSTANCE.hideLoadingMask();
        // Records each formatted message in log. It is attached to the root logger at every level
        // and removed by its name "test" after the test.
        logCapture = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                log.add(event.getMessage().getFormattedMessage());
            }
        };
        logCapture.start();
        final LoggerContext context = (LoggerContext) LogManager.getContext(false);
        context.getConfiguration().getRootLogger().addAppender(logCapture, Level.ALL, null);
        context.updateLoggers();
    }

    @AfterEach
    void closeWindows() {
        final LoggerContext context = (LoggerContext) LogManager.getContext(false);
        context.getConfiguration().getRootLogger().removeAppender("test");
        context.updateLoggers();
        // Hides the windows from a copy of the list, because hiding changes the window list, then
        // waits until none remain.
        Platform.runLater(() -> new ArrayList<>(Window.getWindows()).forEach(Window::hide));
        waitUntil("all windows closed", () -> Window.getWindows().isEmpty());
    }

    // starts the registration as the program's start does
    void startRegistration() {
        // fx blocks until the start has run on the FX thread, so the wizard can be read right
        // after it.
        fx(() -> {
            final RegistrationService service = AppContext.INSTANCE.getRegistrationService();
            service.setRegistrationListener(() -> registrationCompleted = true);
            service.startRegistration();
            return null;
        });
        wizard = RegistrationState.INSTANCE.getRegistrationWizard();
    }

    // starts behind the licence check: a listed (registered) or unlisted account, made valid here
    Account startBehindLicenceCheck(String email) throws ServiceException {
        startRegistration();
        final Account account = AppContext.INSTANCE.getRegistrationService().getAccountByEmail(email);
        // Marks the looked-up account valid and makes it the current account, so screens past the
        // licence check can be shown directly.
        account.setValid(true);
        RegistrationState.INSTANCE.setAccount(account);
        return account;
    }

    IdentificationScreen openIdentification() {
        startRegistration();
        click(node(wizard.getLicenseAgreementScreen(), "acceptCheckBox"));
        next(wizard.getLicenseAgreementScreen());
        waitForScreen(wizard.getIdentificationScreen());
        return wizard.getIdentificationScreen();
    }

    static <T> T fx(Callable<T> action) {
        // A failure in the action, or no result within 10 seconds, becomes an AssertionError.
        final FutureTask<T> task = new FutureTask<>(action);
        Platform.runLater(task);
        try {
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception ex) {
            throw new AssertionError("JavaFX action failed", ex);
        }
    }

    static void waitUntil(String what, Callable<Boolean> condition) {
        final long deadline = System.currentTimeMillis() + 10_000;
        // The deadline is checked only after a false result, so the wait ends after about 10
        // seconds plus one poll.
        while (!fx(condition)) {
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting until " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException ex) {
                throw new AssertionError(ex);
            }
        }
    }

    // fires without waiting: the action may open a modal dialog
    static void click(ButtonBase button) {
        Platform.runLater(button::fire);
    }

    static void next(RegistrationScreen screen) {
        click(screen.getNavigationBar().getNextButton());
    }

    static void back(RegistrationScreen screen) {
        click(screen.getNavigationBar().getBackButton());
    }

    static Button navigationButton(RegistrationScreen screen, String text) {
        // Matches the bar's buttons by visible text. get fails inside fx when no button has that
        // text.
        return fx(() -> screen.getNavigationBar().lookupAll(".button").stream()
                .map(Button.class::cast).filter(button -> text.equals(button.getText())).findFirst().get());
    }

    static void setText(javafx.scene.control.TextInputControl field, String text) {
        fx(() -> {
            field.setText(text);
            return null;
        });
    }

    void waitForScreen(RegistrationScreen screen) {
        // A screen counts as shown only when it is on top and no background task is running, so
        // this wait also covers server calls.
        waitUntil(screen.getClass().getSimpleName() + " shown", () -> isShowing(screen) && !AppContext.INSTANCE.getTaskRunner().isActive());
    }

    static boolean isShowing(RegistrationScreen screen) {
        // The screens are stacked in one parent, and the last child is the one drawn on top.
        final List<Node> screens = screen.getRoot().getParent().getChildrenUnmodifiable();
        return screens.get(screens.size() - 1) == screen.getRoot() && screen.getRoot().getScene().getWindow().isShowing();
    }

    // the open dialog's header and text
    static String dialogText() {
        waitUntil("a dialog is open", () -> dialogPane() != null);
        // A header is joined to the content with one space: header "A" and content "B" give "A B",
        // and no header gives "B".
        return fx(() -> (dialogPane().getHeaderText() == null ? "" : dialogPane().getHeaderText() + " ")
                + dialogPane().getContentText());
    }

    // dismisses the open dialog with the button of that text
    static void answerDialog(String buttonText) {
        // Waits for a dialog to open before its buttons are searched.
        dialogText();
        final Button button = fx(() -> {
            final DialogPane pane = dialogPane();
            for (ButtonType type : pane.getButtonTypes()) {
                if (type.getText().equals(buttonText)) {
                    return (Button) pane.lookupButton(type);
                }
            }
            throw new AssertionError("No button " + buttonText);
        });
        click(button);
        // Waits for the dialog to close, so the next step sees the screen behind it.
        waitUntil("the dialog is closed", () -> dialogPane() == null);
    }

    static DialogPane dialogPane() {
        // Returns the pane of the first showing stage whose scene root is a dialog pane, or null
        // when no dialog is open.
        return Window.getWindows().stream().filter(window -> window instanceof Stage && window.isShowing())
                .map(Window::getScene).filter(scene -> scene.getRoot() instanceof DialogPane)
                .map(scene -> (DialogPane) scene.getRoot()).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    static <T> T node(Object owner, String fieldName) {
        try {
            // getDeclaredField looks only at the owner's own class, so a field declared in a
            // superclass is not found.
            final java.lang.reflect.Field field = owner.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }
}
