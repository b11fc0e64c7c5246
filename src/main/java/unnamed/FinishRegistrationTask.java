/*
 * Completes registration for the account in RegistrationState in three ordered steps: server
 * registration, local persistence and navigation. Each step runs only when the one before returned
 * true. The server step verifies the account when it has a registration id and then registers its
 * machine name. The local step writes account details, the allowed user and the completion flag,
 * then the sync folder settings. Navigation either shows the registered screen in service mode or
 * records a STANDARD result and closes the wizard. A ServiceException becomes a "Server
 * Unavailable." dialog, and a failed required local write throws so that failed reports it.
 */
package unnamed;

import com.ralvotec.behavior.settings.ISetting;
import com.ralvotec.model.Account;
import com.ralvotec.model.AccountType;
import com.ralvotec.settings.model.Setting;
import com.ralvotec.settings.model.SettingName;

import java.util.Arrays;

import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// registers account and applies local settings
public class FinishRegistrationTask extends Task<Void> {
    private static final Logger LOGGER = LogManager.getLogger(FinishRegistrationTask.class);
    public static final String TASK_TITLE = "Finish Registration Task";
    
    @Override
    protected Void call() throws Exception {
        LOGGER.trace("{} Started", TASK_TITLE);
        
        // The machine name registered below is the one ApplyLocalSettingsTask stored on this same
        // shared account.
        Account account = RegistrationState.INSTANCE.getAccount();
        
        if (tryRegisterAccount(account)) {        
            if(applyRegistrationLocally(account)) { 
                navigateAfterRegistration(); 
            }
        }

        return null;
    }
    
    /*
     * - verifies the account first if it carries a registration id
     * - registers the current machine name with the account
     * - notifies the user if the registration failed because the machine name
     *   is already in use
     */
    private boolean tryRegisterAccount(Account account) {
        // Every false result is preceded by its own dialog, so call only has to stop. A
        // ServiceException from either server call becomes the server-unavailable dialog instead.
        try {
            if (account.getRegistrationId() != null
                    && !AppContext.INSTANCE.getRegistrationService().verifyAccount(account)) {
                showRegistrationFailedError();
                return false;
            }
            
            // A false result here is read as the name already being in use. The service activates
            // the account only when this returns true.
            if (AppContext.INSTANCE.getRegistrationService().registerMachine(account, account.getMachineName())) {
                return true;
            }
            
            showMachineNameInUseError();
            return false;
        } catch (ServiceException ex) {
            LOGGER.error("Failed to register machine.", ex);
            showServerUnavailableError();
            return false;
        }
    }
    
    /**
     * ALLOWED_USER holds the current user's name for a restricted installation, and otherwise the
     * text "-1" (from String.valueOf(-1)). REGISTRATION_COMPLETE is written as "true" in the same
     * required batch, and RegistrationService.startRegistration reads it to skip the wizard later.
     * The method returns true whenever it does not throw.
     */
    private boolean applyRegistrationLocally(Account account) {
        // persist registration info
        if (!AppContext.INSTANCE.getSettingsService().applySettings(Arrays.<ISetting>asList(
                new Setting(SettingName.ACCOUNT_USERNAME, account.getUsername()),
                new Setting(SettingName.ACCOUNT_KEY, account.getAccountKey()),
                new Setting(SettingName.ACCOUNT_ID, account.getClientId()),
                new Setting(SettingName.ENCRYPTION_KEY, account.getEncryptionKey()),
                new Setting(SettingName.CURRENT_MACHINE_IDENTIFIER, account.getMachineIdentifier()),
                new Setting(SettingName.CURRENT_MACHINE_NAME, account.getMachineName()),
                new Setting(SettingName.ALLOWED_USER, RegistrationState.INSTANCE.isRestrictedInstallation() ? SystemUsers.getCurrentUserName() : String.valueOf(-1)),
                new Setting(SettingName.REGISTRATION_COMPLETE, String.valueOf(true))))) {
            
            // The exception ends call on the worker thread, and JavaFX then runs failed, which
            // logs it and shows the generic error. Navigation never happens.
            throw new IllegalStateException("Could not apply registration locally.");
        }
        
        // sync folder settings; a failure here is only logged
        if (!AppContext.INSTANCE.getSettingsService().applySettings(Arrays.<ISetting>asList(
                new Setting(SettingName.SYNC_FOLDER_PARENT,
                        SyncFolders.getSyncFolderParent(RegistrationState.INSTANCE.isRestrictedInstallation())),
                new Setting(SettingName.SYNC, SyncSettings.SyncMode.ENABLED)))) {
            // Registration still proceeds to navigation, because the first batch has already
            // stored REGISTRATION_COMPLETE.
            LOGGER.error("Could not initialize sync folder or move app executable.");        
        }
        
        return true;
    }
    
    /**
     * showRegisteredScreen records a SERVICE result itself, so only the other branch sets a result
     * here.
     */
    private void navigateAfterRegistration() {
        // to the registered screen when running as a service
        if (AppEnvironment.INSTANCE.isServiceMode()) { 
            RegistrationScreens.showRegisteredScreen();
        }
        // otherwise close the registration window
        else {
            // The result is stored before the window closes, so it is already in place when
            // closing happens.
            RegistrationState.INSTANCE.setRegistrationResult(AccountType.STANDARD);
            RegistrationScreens.closeRegistrationWindow();
        }
    }
    
    /**
     * Reached when call throws, for example from applyRegistrationLocally, and then logs the
     * exception and shows a generic dialog that also hides the loading mask.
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
     * Shown when an account with a registration id fails verification; the machine is then not
     * registered.
     */
    private void showRegistrationFailedError() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            ErrorDialog errorMessage = new ErrorDialog("Registration Failed.",
                    ErrorDialog.DialogType.ERROR);
            errorMessage.show(AppContext.INSTANCE.getActiveStage());
            
            AppContext.INSTANCE.hideLoadingMask();
        });
    }
    
    private void showMachineNameInUseError() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            ErrorDialog errorMessage = new ErrorDialog("Machine Name already in Use.",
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
