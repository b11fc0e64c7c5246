/*
 * Starts registration and acts as the registration tasks' gateway to the account server.
 * startRegistration checks the stored REGISTRATION_COMPLETE setting. If it is true, it records a
 * STANDARD result and notifies the listener at once. Otherwise it marks the app as registering,
 * sets the gateway address and builds the wizard on the UI thread. The remaining methods delegate
 * to AppEnvironment's account client, whose ServiceException the tasks turn into a "Server
 * Unavailable." dialog. Lookups reject empty input with IllegalArgumentException instead.
 */
package unnamed;

import com.ralvotec.model.Account;
import com.ralvotec.model.AccountType;
import com.ralvotec.model.Session;
import com.ralvotec.settings.model.SettingName;

public class RegistrationService implements IRegistrationService {
    /**
     * May stay null, in which case notifyRegistrationComplete does nothing.
     */
    private RegistrationListener registrationListener;
    private RegistrationWizard registrationWizard;
 
    public void startRegistration() { 
        boolean registrationComplete = AppContext.INSTANCE.getSettingsService().getSetting(SettingName.REGISTRATION_COMPLETE).boolValue();
        
        if (registrationComplete) {
            RegistrationState.INSTANCE.setRegistrationResult(AccountType.STANDARD);
            notifyRegistrationComplete();
        }
        else {
            AppContext.INSTANCE.getStatusIndicator().setStatus(AppStatus.REGISTERING);
            GatewayClient.INSTANCE.setUrl(RegistrationConstants.GATEWAY_URL);

            // open the registration wizard on the UI thread
            AppContext.INSTANCE.runOnUiThread(() -> {
                registrationWizard = new RegistrationWizard();

                // Stored before any screen is shown, because the RegistrationScreens helpers read
                // the wizard from RegistrationState.
                RegistrationState.INSTANCE.setRegistrationWizard(registrationWizard);

                registrationWizard.showScreen(registrationWizard.getLicenseAgreementScreen());
                registrationWizard.show();

                // The status goes from REGISTERING to AWAITING_REGISTRATION only once the wizard
                // is showing.
                AppContext.INSTANCE.getStatusIndicator().setStatus(AppStatus.AWAITING_REGISTRATION);
            });
        }
    }
    
    public void setRegistrationListener(RegistrationListener registrationListener) {
        this.registrationListener = registrationListener;
    }
    
    @Override
    public void notifyRegistrationComplete() {
        if (registrationListener != null) {
            registrationListener.onRegistrationComplete();
        }
    }
    
    @Override
    public Account getAccountByActivationCode(String activationCode) throws ServiceException {
        // An empty code fails here without a server call; a null code throws NullPointerException
        // from isEmpty.
        if (activationCode.isEmpty()) {
            throw new IllegalArgumentException("No activation code provided");
        }
        return AppEnvironment.INSTANCE.getAccountClient().findByActivationCode(activationCode);
    }
    
    @Override
    public Account getAccountByEmail(String email) throws ServiceException {
        // Same rule as for activation codes: "" throws IllegalArgumentException before any server
        // call.
        if (email.isEmpty()) {
            throw new IllegalArgumentException("No email provided");
        }
        return AppEnvironment.INSTANCE.getAccountClient().findByEmail(email);
        
    }
    
    @Override
    public void resetPassword(Account account) throws ServiceException {
        AppEnvironment.INSTANCE.getAccountClient().resetPassword(account.getUsername());
    }
    
    @Override
    public boolean verifyAccount(Account account) throws ServiceException {
        return AppEnvironment.INSTANCE.getAccountClient().verifyAccount(account);
    }
    
    @Override
    public boolean registerMachine(Account account, String machineName) throws ServiceException {
        // Activation runs only when the machine was added. A false result is returned unchanged,
        // and FinishRegistrationTask reads it as the name being in use.
        boolean machineAdded = AppEnvironment.INSTANCE.getAccountClient().addMachine(account, machineName);
        if (machineAdded) AppEnvironment.INSTANCE.getAccountClient().activate(account);
        return machineAdded;
    }
    
    @Override
    public boolean authenticateAccount(Account account) throws ServiceException {
        return AppEnvironment.INSTANCE.getAccountClient().authenticate(account);
    }
    
    /**
     * Builds the session from the account key and username of the account in RegistrationState, so
     * that account must already be set.
     */
    public Session createSessionFromAccount() {
        Account account = RegistrationState.INSTANCE.getAccount();
        return new SessionFactory().create(account.getAccountKey(), account.getUsername());
    }
}
