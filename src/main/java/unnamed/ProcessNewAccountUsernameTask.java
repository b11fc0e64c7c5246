/*
 * Looks up a new account's email on the server and chooses the next wizard screen from the answer.
 * The email is stored as the username on the account already held in RegistrationState. The
 * fetched account is used only to decide between the create-account screen (not registered) and
 * the login screen (registered). A ServiceException shows a "Server Unavailable." dialog. Any
 * other exception reaches failed, which shows a generic error.
 */
package unnamed;

import com.ralvotec.model.Account;

import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// validates a new account's username/email
public class ProcessNewAccountUsernameTask extends Task<Void> {
    private static final Logger LOGGER = LogManager.getLogger(ProcessNewAccountUsernameTask.class);
    public static final String TASK_TITLE = "Process New Account Username Task";
    
    private final String email;

    /**
     * The email is captured once, and the server check and the stored username both use this
     * value.
     */
    public ProcessNewAccountUsernameTask(String email) {
        this.email = email;
    }
    
    @Override
    protected Void call() throws Exception {
        LOGGER.trace("{} Started", TASK_TITLE);
        
        try {
            // An empty email makes getAccountByEmail throw IllegalArgumentException, not
            // ServiceException. It therefore escapes the catch below and ends in failed with the
            // generic error.
            Account account = AppContext.INSTANCE.getRegistrationService().getAccountByEmail(email);
            
            // store the new account username (email)
            RegistrationState.INSTANCE.getAccount().setUsername(email);
            
            // navigate to the appropriate next screen
            if (!account.isRegistered()) {
                // The username was set before this branch, so the create-account screen sees the
                // entered email in either case.
                RegistrationScreens.showCreateAccountScreen();
            }
            // account with the specified username (email) already registered
            else {
                // Only reached for a registered account, which meets showLoginScreen's
                // requirement; an unregistered one would make it throw.
                RegistrationScreens.showLoginScreen(account);
            }
        } catch (ServiceException ex) {
            LOGGER.error("Failed to check email", ex);
            showServerUnavailableError();
        }
        
        return null;
    }
    
    /**
     * Logs the exception from call and shows a dialog that also hides the loading mask.
     */
    @Override
    protected void failed() {
        super.failed();
        LOGGER.error("Failed to execute " + TASK_TITLE, getException());
        showUnexpectedError();
    }
    
    @Override
    protected void succeeded() {
        super.succeeded();
        LOGGER.trace("{} Done", TASK_TITLE);
    }
    
    private void showUnexpectedError() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            ErrorDialog errorMessage = new ErrorDialog("Unexpected Error on " + TASK_TITLE,
                    ErrorDialog.DialogType.ERROR);
            errorMessage.show(AppContext.INSTANCE.getActiveStage());
            
            AppContext.INSTANCE.hideLoadingMask();
        });
    }
    
    private void showServerUnavailableError() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            ErrorDialog errorMessage = new ErrorDialog("Server Unavailable.",
                    ErrorDialog.DialogType.ERROR);
            errorMessage.show(AppContext.INSTANCE.getActiveStage());
            
            AppContext.INSTANCE.hideLoadingMask();
        });
    }
}
