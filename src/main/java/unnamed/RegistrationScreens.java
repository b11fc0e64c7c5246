/*
 * Static helpers that switch the wizard held in RegistrationState to a given screen, so background
 * tasks can navigate without holding the wizard. showScreen hides the loading mask and then queues
 * the screen change through runOnUiThread, so these helpers can be called from a task's worker
 * thread. The wizard must already be stored in RegistrationState, which startRegistration does
 * before the first screen appears. showRegisteredScreen also records a SERVICE result, and
 * closeRegistrationWindow ends the wizard.
 */
package unnamed;

import com.ralvotec.model.Account;
import com.ralvotec.model.AccountType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RegistrationScreens {
    private static final Logger LOGGER = LogManager.getLogger(RegistrationScreens.class);
    
    private RegistrationScreens() { }
    
    private static void showScreen(RegistrationScreen registrationScreen) {
        AppContext.INSTANCE.hideLoadingMask();
        
        AppContext.INSTANCE.runOnUiThread(() -> {
            RegistrationState.INSTANCE.getRegistrationWizard().showScreen(registrationScreen);
        });
    }
    
    /**
     * The welcome screen is the license agreement screen, the same first screen that
     * startRegistration opens.
     */
    public static void showWelcomeScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getLicenseAgreementScreen());
    }
    
    public static void showIdentificationScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getIdentificationScreen());
    }
    
    public static void showNoLicensesScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getNoLicensesScreen());
    }
    
    public static void showNewAccountScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getNewAccountUsernameScreen());
    }
    
    public static void showCreateAccountScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getCreateAccountScreen());
    }
    
    /**
     * Precondition: the account must be registered, otherwise IllegalArgumentException is thrown.
     * When called inside a task's call, that exception ends in the task's failed handler. The
     * account is only checked; it does not choose the screen.
     */
    public static void showLoginScreen(Account account) {
        AppContext.INSTANCE.hideLoadingMask();
        
        if (!account.isRegistered()) {
            throw new IllegalArgumentException("Can not go to the login screen of an account which is not registered!");
        }
        
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getRegularLoginScreen());
    }
    
    // called after the regular login
    public static void showLocalSettingsScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getLocalSettingsScreen());
    }
    
    public static void showFinishScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getThankYouScreen());
    }
    
    public static void showRegisteredScreen() {
        // The SERVICE result is recorded before the screen change is queued.
        RegistrationState.INSTANCE.setRegistrationResult(AccountType.SERVICE);
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getInitialBackupScreen());
    }
    
    /**
     * Hiding the mask and closing the wizard happen together in one UI-thread run.
     */
    public static void closeRegistrationWindow() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            AppContext.INSTANCE.hideLoadingMask();
            RegistrationState.INSTANCE.getRegistrationWizard().close();
        });
    }
    
    /**
     * Sets the status to IDLE and then notifies the registration listener, if one is set.
     */
    public static void clearRegistrationState() {
        AppContext.INSTANCE.getStatusIndicator().setStatus(AppStatus.IDLE);
        AppContext.INSTANCE.getRegistrationService().notifyRegistrationComplete();
    }
}
