package unnamed;

import com.ralvotec.model.Account;

import java.util.Set;

import javafx.beans.property.StringProperty;
import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// checks if a given email is valid, exists in our system, or is not illegal
public class ProcessEmailTask extends Task<Void> {
    private static final Logger LOGGER = LogManager.getLogger(ProcessEmailTask.class);
    public static final String TASK_TITLE = "Process Email Task";
    
    private final String email;
    private final Set<String> illegalEmails;
    private final Set<String> invalidEmails;
    private final StringProperty validEmailProperty;
    
    public ProcessEmailTask(
            String email,
            Set<String> illegalEmails,
            Set<String> invalidEmails,
            StringProperty validEmailProperty) {
        
        this.email = email;
        this.illegalEmails = illegalEmails;
        this.invalidEmails = invalidEmails;
        this.validEmailProperty = validEmailProperty;
    }    
    
    @Override
    protected Void call() throws Exception {
        
        LOGGER.trace("{} Started", TASK_TITLE);
        
        // record malformed emails without asking the server
        if (!InputValidator.isValidEmail(email)) {
            // Must be added before navigating, because navigateAfterEmailCheck chooses the
            // identification screen by checking this set.
            illegalEmails.add(email);
            
            // On this path the account in RegistrationState was not set for this email. The
            // illegal-email branch is checked first, so that account is not used.
            navigateAfterEmailCheck();
            return null;
        }
        
        try {
            // remove the last result value from the TextField to notify that
            // we're checking the newly entered email against the server
            validEmailProperty.set(null); 
            
            // fetch the account and store it in RegistrationState
            Account account = AppContext.INSTANCE.getRegistrationService().getAccountByEmail(email); 
            // Stored before recordEmail and navigation, which read it back from RegistrationState.
            RegistrationState.INSTANCE.setAccount(account);
            
            // store the current email
            recordEmail();
            
            navigateAfterEmailCheck();
        } catch (ServiceException ex) {
            LOGGER.error("Failed to check email", ex);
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
     * A registered account marks the email valid. Any other result adds it to invalidEmails, where
     * duplicates collapse.
     */
    private void recordEmail() {
        // if we get an unregistered Account back from the server store
        // the current email in the invalidEmails set
        if (RegistrationState.INSTANCE.getAccount().isRegistered()) {
            validEmailProperty.set(email);
        }
        else {
            invalidEmails.add(email);
        }
    }
    
    /**
     * The checks run in order: illegal email, not registered, not valid, then login. Login is
     * reached only for registered, valid accounts, as showLoginScreen requires.
     */
    private void navigateAfterEmailCheck() {
        // navigate to the correct screen on the UI thread
        Account account = RegistrationState.INSTANCE.getAccount();
        
        AppContext.INSTANCE.runOnUiThread(() -> {
            // to the identification screen
            if (illegalEmails.contains(email)) {
                RegistrationScreens.showIdentificationScreen();
            }
            // email not recognized; to the identification screen
            else if (!account.isRegistered()) {
                
                ErrorDialog emailNotRecognized = new ErrorDialog(
                        "REGISTRATION FAILED!",
                        "We don't recognize your email!\n" +
                                "Make sure you are a registered Northwind customer before signing in as an existing user.",
                        ErrorDialog.DialogType.ERROR);

                emailNotRecognized.show(AppContext.INSTANCE.getActiveStage());
                // The dialog is shown first, then the identification screen is queued.
                RegistrationScreens.showIdentificationScreen();
            }
            // no mobile account: show an error or the no-licenses screen
            else if (!account.isValid()) {
                // the desktop companion requires an existing mobile account
                if (AppEnvironment.INSTANCE.isDesktopCompanion()) {
                    // This branch changes no screen, so it hides the loading mask itself. The
                    // other branches go through RegistrationScreens, which hides it.
                    ErrorDialog noMobileAccount = new ErrorDialog(
                            "MOBILE ACCOUNT NOT FOUND!",
                            "Please ensure you have registered your FileHopper Mobile account before installing the FileHopper Desktop Companion.",
                            ErrorDialog.DialogType.ERROR);
                    noMobileAccount.show(AppContext.INSTANCE.getActiveStage());
                
                    AppContext.INSTANCE.hideLoadingMask();
                }
                else {
                    RegistrationScreens.showNoLicensesScreen();
                }
            }
            // to the login screen
            else {
                RegistrationScreens.showLoginScreen(account);
            }
        });
    }
}
