/*
 * Checks the password entered for the account in RegistrationState. The password is set on that
 * shared account and sent for authentication. On success the wizard moves to the local settings
 * screen; on rejection an "Authentication Failed." dialog appears and the screen stays. A
 * ServiceException shows "Server Unavailable."; any other exception reaches failed with a generic
 * error. The password stays on the account even when authentication fails.
 */
package unnamed;

import com.ralvotec.model.Account;

import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegularLoginTask extends Task<Void> {
    private static final Logger LOGGER = LogManager.getLogger(RegularLoginTask.class);
    public static final String TASK_TITLE = "Regular Login Task";
    
    private final String password;

    /**
     * The password is captured once, when the task is created.
     */
    public RegularLoginTask(String password) {
        this.password = password;
    }
    
    @Override
    protected Void call() throws Exception {
        LOGGER.trace("{} Started", TASK_TITLE);
        
        try {
            Account account = RegistrationState.INSTANCE.getAccount();
            // Set first because authenticateAccount takes the whole account, not the password
            // alone.
            account.setPassword(password);
            
            // validate password
            if (!AppContext.INSTANCE.getRegistrationService().authenticateAccount(account)) {
                // password invalid
                showAuthenticationFailedError();
                // Returning here keeps the user on the login screen, so they can enter the
                // password again.
                return null; // return without navigating forward
            }
            
            // navigate to the next screen
            RegistrationScreens.showLocalSettingsScreen();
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
    
    /**
     * Hides the loading mask as well, so the login screen becomes usable again.
     */
    private void showAuthenticationFailedError() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            ErrorDialog errorMessage = new ErrorDialog("Authentication Failed.",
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
