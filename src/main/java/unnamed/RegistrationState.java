/*
 * Holds process-wide wizard state in a single-constant enum, so every screen reads and writes the
 * same instance. Each screen constructor stores its controller here and that screen's refresh
 * fetches it back, so a slot is filled only once its screen has been constructed. account starts
 * as a new Account and registrationResult as AccountType.NONE, while the wizard and controller
 * references start null. Setters replace values directly, and only setRegistrationResult checks
 * its argument.
 */
package unnamed;

import com.ralvotec.model.Account;
import com.ralvotec.model.AccountType;

/**
 * Tracks the current state of the registration wizard. State includes:
 * <ul>
 * <li>account</li>
 * <li>reference to registration wizard</li>
 * <li>controllers of the wizard's screens</li>
 * <li>registration result</li>
 * <li>whether the installation is restricted</li>
 * </ul>
 */
public enum RegistrationState {

    /**
     * As an enum constant, the singleton is created once by the JVM and cannot be instantiated
     * anywhere else.
     */
    INSTANCE;

    /**
     * Non-null at start, but setAccount performs no null check, unlike setRegistrationResult.
     */
    private Account account = new Account();

    /**
     * Null until setRegistrationWizard is called.
     */
    private RegistrationWizard registrationWizard;

    /**
     * Each controller slot starts null and is filled by the matching screen's registerController;
     * its setter overwrites any earlier controller without a check.
     */
    private LicenseScreen licenseScreenController;
    /**
     * Filled by IdentificationScreen, which registers an ActivationScreen here.
     */
    private ActivationScreen identificationScreenController;
    private PortalScreen noLicensesScreenController;
    private UsernameScreen newAccountUsernameScreenController;
    private PasswordCreationScreen createAccountScreenController;
    private LoginScreen regularLoginScreenController;
    private LocalSettingsScreenController localSettingsScreenController;
    /**
     * Filled by ThankYouScreen with a FinishScreen.
     */
    private FinishScreen thankYouScreenController;
    /**
     * Filled by InitialBackupScreen with an AccountTypeScreen.
     */
    private AccountTypeScreen initialBackupSetScreenController;

    /**
     * Defaults to NONE and the setter rejects null, so getRegistrationResult never returns null.
     */
    private AccountType registrationResult = AccountType.NONE;

    /**
     * False until setRestrictedInstallation is called.
     */
    private boolean restrictedInstallation;
    
    public Account getAccount() {
        return account;
    }

    /**
     * Stores the given reference as is, null included.
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    public RegistrationWizard getRegistrationWizard() {
        return registrationWizard;
    }

    public void setRegistrationWizard(RegistrationWizard registrationWizard) {
        this.registrationWizard = registrationWizard;
    }

    public LicenseScreen getLicenseScreenController() {
        return licenseScreenController;
    }

    public void setLicenseScreenController(LicenseScreen licenseScreenController) {
        this.licenseScreenController = licenseScreenController;
    }

    public ActivationScreen getIdentificationScreenController() {
        return identificationScreenController;
    }

    public void setIdentificationScreenController(ActivationScreen identificationScreenController) {
        this.identificationScreenController = identificationScreenController;
    }

    public PortalScreen getNoLicensesScreenController() {
        return noLicensesScreenController;
    }

    public void setNoLicensesScreenController(PortalScreen noLicensesScreenController) {
        this.noLicensesScreenController = noLicensesScreenController;
    }

    public UsernameScreen getNewAccountUsernameScreenController() {
        return newAccountUsernameScreenController;
    }

    public void setNewAccountUsernameScreenController(UsernameScreen newAccountUsernameScreenController) {
        this.newAccountUsernameScreenController = newAccountUsernameScreenController;
    }

    public PasswordCreationScreen getCreateAccountScreenController() {
        return createAccountScreenController;
    }

    public void setCreateAccountScreenController(PasswordCreationScreen createAccountScreenController) {
        this.createAccountScreenController = createAccountScreenController;
    }

    public LoginScreen getRegularLoginScreenController() {
        return regularLoginScreenController;
    }

    public void setRegularLoginScreenController(LoginScreen regularLoginScreenController) {
        this.regularLoginScreenController = regularLoginScreenController;
    }

    public LocalSettingsScreenController getLocalSettingsScreenController() {
        return localSettingsScreenController;
    }

    public void setLocalSettingsScreenController(LocalSettingsScreenController localSettingsScreenController) {
        this.localSettingsScreenController = localSettingsScreenController;
    }

    public FinishScreen getThankYouScreenController() {
        return thankYouScreenController;
    }

    public void setThankYouScreenController(FinishScreen thankYouScreenController) {
        this.thankYouScreenController = thankYouScreenController;
    }

    public AccountTypeScreen getInitialBackupSetScreenController() {
        return initialBackupSetScreenController;
    }

    public void setInitialBackupSetScreenController(AccountTypeScreen initialBackupSetScreenController) {
        this.initialBackupSetScreenController = initialBackupSetScreenController;
    }

    public AccountType getRegistrationResult() {
        return registrationResult;
    }

    public void setRegistrationResult(AccountType registrationResult) {
        // Throws IllegalArgumentException for null before assigning anything, so the previous
        // result stays in place.
        if (registrationResult == null)
            throw new IllegalArgumentException("Registration result does not allow null values.");
        this.registrationResult = registrationResult;
    }

    public void setRestrictedInstallation(boolean restrictedInstallation) {
        this.restrictedInstallation = restrictedInstallation;
    }

    public boolean isRestrictedInstallation() {
        return restrictedInstallation;
    }
}
