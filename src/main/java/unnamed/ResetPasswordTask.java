/*
 * Asks the server to reset the password of the account in RegistrationState, which the service
 * identifies by its username. If the request returns without error, an information dialog tells
 * the user that instructions went to that username. A ServiceException shows "Server Unavailable."
 * instead, and any other exception reaches failed with a generic error. The task takes no input
 * and reads the account when it runs.
 */
package unnamed;

import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// emails password instructions
public class ResetPasswordTask extends Task<Void> {
    private static final Logger LOGGER = LogManager.getLogger(ResetPasswordTask.class);
    public static final String TASK_TITLE = "Reset Password Task";
    
    @Override
    protected Void call() throws Exception {
        LOGGER.trace("{} Started", TASK_TITLE);
        
        try {
            AppContext.INSTANCE.getRegistrationService().resetPassword(RegistrationState.INSTANCE.getAccount());
            // Reached only if resetPassword returns without throwing.
            showPasswordResetMessage();
        } catch (ServiceException ex) {
            LOGGER.error("Failed to reset password", ex);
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
    
    /**
     * Uses the ErrorDialog class with the INFORMATION type for a non-error message. The username
     * is read inside the UI-thread code, when the dialog is built.
     */
    private void showPasswordResetMessage() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            ErrorDialog messageDialog = new ErrorDialog(
                    "An email containing instructions has been sent to "
                            + RegistrationState.INSTANCE.getAccount().getUsername(),
                    ErrorDialog.DialogType.INFORMATION);
            messageDialog.show(AppContext.INSTANCE.getActiveStage());
            
            AppContext.INSTANCE.hideLoadingMask();
        });
    }
}
