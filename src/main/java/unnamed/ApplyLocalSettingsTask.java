/*
 * Checks a chosen machine name and, if it passes, stores it and the local options for the
 * registration that follows. The name must equal its sanitized form and must not match any machine
 * already on the account in RegistrationState. Only after both checks pass is the name set on that
 * shared account, a sleep/hibernate message optionally sent, the restriction choice stored and the
 * wizard moved to the finish screen. Each rejection shows its own dialog, hides the loading mask
 * and returns without navigating. An exception thrown by call reaches failed, which logs it and
 * shows a generic error.
 */
package unnamed;

import com.ralvotec.model.Account;
import com.ralvotec.registration.messaging.DisableSleepHibernateMessage;

import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ApplyLocalSettingsTask extends Task<Void> {
    private static final Logger LOGGER = LogManager.getLogger(ApplyLocalSettingsTask.class);
    public static final String TASK_TITLE = "Apply Local Settings Task";
    
    private final String machineName;
    private final boolean restrictToCurrentUser;
    private final boolean disableSleepHibernate;

    /**
     * All three values are captured once, so the task acts on the choices made when it was
     * created, not on later edits in the screen.
     */
    public ApplyLocalSettingsTask(String machineName, boolean restrictToCurrentUser, boolean disableSleepHibernate) {
        this.machineName = machineName;
        this.restrictToCurrentUser = restrictToCurrentUser;
        this.disableSleepHibernate = disableSleepHibernate;
    }
    
    @Override
    protected Void call() throws Exception {
        LOGGER.trace("{} Started", TASK_TITLE);
        
        // check the machineName is valid
        if (!InputValidator.sanitizeMachineName(machineName).equals(machineName)) {
            // Any difference between the name and its sanitized form rejects it. The name is never
            // replaced by the sanitized value.
            showInvalidMachineNameError();
            return null; // return without navigating forward
        }
        
        Account account = RegistrationState.INSTANCE.getAccount();
        
        // check the machineName is not already in use
        if (account.getMachines().containsValue(machineName)) {
            // containsValue compares only the map's values with String equals, so a name that
            // differs only in letter case is not seen as taken.
            showMachineNameInUseError();
            return null; // return without navigating forward
        }
        
        // Set only after both checks, so a rejected name never reaches the account whose machine
        // name FinishRegistrationTask later registers.
        account.setMachineName(machineName);
        
        // apply sleep/hibernate setting
        if (disableSleepHibernate) {
            // When the option is off, no message is sent, so this task leaves that setting alone.
            AppContext.INSTANCE.getMessageBus().send(new DisableSleepHibernateMessage());
        }

        // apply app restriction to the current user only setting
        RegistrationState.INSTANCE.setRestrictedInstallation(restrictToCurrentUser);
        
        // navigate to the finish registration phase
        RegistrationScreens.showFinishScreen();

        return null;
    }
    
    /**
     * JavaFX calls this after call throws. The error dialog also hides the loading mask, so the
     * screen becomes usable again.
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
     * Like the other helpers, this builds and shows the dialog through runOnUiThread, because call
     * runs off the UI thread.
     */
    private void showInvalidMachineNameError() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            ErrorDialog errorMessage = new ErrorDialog("Invalid Machine Name.",
                    ErrorDialog.DialogType.ERROR);
            errorMessage.show(AppContext.INSTANCE.getActiveStage());
            
            AppContext.INSTANCE.hideLoadingMask();
        });
    }
    
    private void showMachineNameInUseError() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            ErrorDialog errorMessage = new ErrorDialog("Machine Name Already In Use. ",
                    ErrorDialog.DialogType.ERROR);
            errorMessage.show(AppContext.INSTANCE.getActiveStage());
            
            AppContext.INSTANCE.hideLoadingMask();
        });
    }
}
