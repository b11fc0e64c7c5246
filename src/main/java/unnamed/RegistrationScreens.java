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
    
    public static void showWelcomeScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getIntroScreen());
    }
    
    public static void showInvalidAccountScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getLicenseScreen());
    }
    
    public static void showMobileAccountScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getActivationScreen());
    }
    
    public static void showNewAccountScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getEmailScreen());
    }
    
    public static void showUsernameScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getPasswordScreen());
    }
    
    public static void showLoginScreen(Account account) {
        AppContext.INSTANCE.hideLoadingMask();
        
        if (!account.isRegistered()) {
            throw new IllegalArgumentException("Can not go to the login screen of an account which is not registered!");
        }
        
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getUsernameScreen());
    }
    
    // called after the regular login
    public static void showPasswordScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getSettingsScreen());
    }
    
    public static void showFinishScreen() {
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getPortalScreen());
    }
    
    public static void showRegisteredScreen() {
        RegistrationState.INSTANCE.setRegistrationResult(AccountType.SERVICE);
        showScreen(RegistrationState.INSTANCE.getRegistrationWizard().getFinishScreen());
    }
    
    public static void closeRegistrationWindow() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            AppContext.INSTANCE.hideLoadingMask();
            RegistrationState.INSTANCE.getRegistrationWizard().close();
        });
    }
    
    public static void clearRegistrationState() {
        AppContext.INSTANCE.getStatusIndicator().setStatus(AppStatus.IDLE);
        AppContext.INSTANCE.getRegistrationService().notifyRegistrationComplete();
    }
}
