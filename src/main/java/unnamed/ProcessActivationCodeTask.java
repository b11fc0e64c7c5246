package unnamed;

import com.ralvotec.model.Account;

import java.util.Set;

import javafx.beans.property.StringProperty;
import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// checks if activation code exists and stores it in RegistrationState's Account property
public class ProcessActivationCodeTask extends Task<Void> {
    private static final Logger LOGGER = LogManager.getLogger(ProcessActivationCodeTask.class);
    public static final String TASK_TITLE = "Process Activation Code Task";
    
    private final String activationCode;
    private final Set<String> invalidActivationCodes;
    private final StringProperty validActivationCodeProperty;
    
    public ProcessActivationCodeTask(
            String activationCode,
            Set<String> invalidActivationCodes,
            StringProperty validActivationCodeProperty) {
        
        this.activationCode = activationCode;
        this.invalidActivationCodes = invalidActivationCodes;
        this.validActivationCodeProperty = validActivationCodeProperty;
    }    
    
    @Override
    protected Void call() throws Exception {
        LOGGER.trace("{} Started", TASK_TITLE);
        
        try {
            // remove the last result value from the TextField to notify that
            // we're checking the newly entered code against the server
            validActivationCodeProperty.set(null);
            
            // fetch the account and store it in RegistrationState
            Account account = AppContext.INSTANCE.getRegistrationService().getAccountByActivationCode(activationCode); 
            // The shared account is replaced before recording and navigating, because both read it
            // back from RegistrationState.
            RegistrationState.INSTANCE.setAccount(account);
            
            // store the current activation code
            recordActivationCode();
            
            // Reached only after a successful lookup. On ServiceException the current screen stays
            // and the property remains cleared.
            navigateAfterActivation();
        } catch (ServiceException ex) {
            LOGGER.error("Failed to check activation code", ex);
            showServerUnavailableError();
        }
        
        return null;
    }
    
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
     * Each code lands in exactly one place, either the valid property or the invalid set. A
     * repeated invalid code is kept once, by Set rules.
     */
    private void recordActivationCode() {
        // if we get an invalid Account back from the server store
        // the current activation code in the invalidActivationCodes set
        if (RegistrationState.INSTANCE.getAccount().isValid()) {
            validActivationCodeProperty.set(activationCode);
        }
        else {
            invalidActivationCodes.add(activationCode);
        }
    }
    
    /**
     * The account is captured on the worker thread, so the UI lambda uses the one fetched by this
     * run. The checks run in order: not valid, then not registered, then login, which requires a
     * registered account.
     */
    private void navigateAfterActivation() {
        
        // navigate to the correct screen on the UI thread
        Account account = RegistrationState.INSTANCE.getAccount();
        
        AppContext.INSTANCE.runOnUiThread(() -> {
            // to the identification screen
            if (!account.isValid()) {
                RegistrationScreens.showIdentificationScreen();
            }
            // to the new account screen
            else if (!account.isRegistered()) {
                RegistrationScreens.showNewAccountScreen();
            }
            // to the login screen
            else {
                RegistrationScreens.showLoginScreen(account);
            }
        });
        
    }
}
