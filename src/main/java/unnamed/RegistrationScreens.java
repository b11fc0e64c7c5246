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
            AppState.INSTANCE.getRegistrationWizard().showScreen(registrationScreen);
        });
    }
    
    public static void showWelcomeScreen() {
        showScreen(AppState.INSTANCE.getRegistrationWizard().getWelcomeScreen());
    }
    
    public static void showInvalidAccountScreen() {
        showScreen(AppState.INSTANCE.getRegistrationWizard().getInvalidAccountScreen());
    }
    
    public static void showMobileAccountScreen() {
        showScreen(AppState.INSTANCE.getRegistrationWizard().getMobileAccountScreen());
    }
    
    public static void showNewAccountScreen() {
        showScreen(AppState.INSTANCE.getRegistrationWizard().getNewAccountScreen());
    }
    
    public static void showUsernameScreen() {
        showScreen(AppState.INSTANCE.getRegistrationWizard().getUsernameScreen());
    }
    
    public static void showLoginScreen(Account account) {
        AppContext.INSTANCE.hideLoadingMask();
        
        if (!account.isRegistered()) {
            throw new IllegalArgumentException("Can not go to the login screen of an account which is not registered!");
        }
        
        showScreen(AppState.INSTANCE.getRegistrationWizard().getLoginScreen());
    }
    
    // called after the regular login
    public static void showPasswordScreen() {
        showScreen(AppState.INSTANCE.getRegistrationWizard().getPasswordScreen());
    }
    
    public static void showFinishScreen() {
        showScreen(AppState.INSTANCE.getRegistrationWizard().getFinishScreen());
    }
    
    public static void showRegisteredScreen() {
        AppState.INSTANCE.setRegistrationResult(AccountType.SERVICE);
        showScreen(AppState.INSTANCE.getRegistrationWizard().getRegisteredScreen());
    }
    
    public static void closeRegistrationWindow() {
        AppContext.INSTANCE.runOnUiThread(() -> {
            AppContext.INSTANCE.hideLoadingMask();
            AppState.INSTANCE.getRegistrationWizard().close();
        });
    }
    
    public static void clearRegistrationState() {
        AppContext.INSTANCE.getStatusIndicator().setStatus(AppStatus.IDLE);
        AppContext.INSTANCE.getRegistrationService().notifyRegistrationComplete();
    }
}
