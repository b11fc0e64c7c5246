/*
 * Holds the wizard's English texts as enum constants, grouped by screen and bound into controls
 * through textBinding. Each call returns a new property holding the fixed text, so bound controls
 * show the text but never change afterwards.
 */
package unnamed;

import javafx.beans.binding.StringExpression;
import javafx.beans.property.SimpleStringProperty;

/**
 * The wizard's texts.
 */
public enum Messages {
    /**
     * Button labels read by NavigationBar, where Close always shows and the other three show only
     * when they have an action.
     */
    NAVIGATION_BACK("Back"),
    NAVIGATION_NEXT("Next"),
    NAVIGATION_FINISH("Finish"),
    NAVIGATION_CLOSE("Close"),

    /**
     * A title and text pair of the kind ConfirmDialog's first constructor binds as header and
     * content.
     */
    REGISTRATION_WARNING_TITLE("Registration not finished"),
    REGISTRATION_WARNING_TEXT("FileHopper cannot be used until it is registered. If you close the wizard now, FileHopper will be uninstalled."),

    LICENSE_TITLE("License Agreement"),
    LICENSE_BODY("Please read the following license agreement carefully."),
    LICENSE_ACCEPT("I accept the terms of the license agreement"),
    LICENSE_DECLINE("I do not accept the terms of the license agreement"),

    IDENTIFICATION_TITLE("Identification"),
    IDENTIFICATION_BODY("Enter the activation code you received with FileHopper, or the email of your Northwind account."),
    ACTIVATION_CODE_LABEL("Activation code"),
    ACTIVATION_CODE_HINT("The activation code is in the email you received when you bought FileHopper."),
    ACTIVATION_CODE_PROMPT("XXXX-XXXX-XXXX-XXXX"),
    EMAIL_LABEL("Email"),
    EMAIL_HINT("Already a Northwind customer? Enter the email of your account."),
    EMAIL_PROMPT("name@example.com"),

    NO_LICENSES_TITLE("No Licenses Available"),
    NO_LICENSES_FIRST_TEXT("Your account has no FileHopper license available for this computer."),
    NO_LICENSES_SECOND_TEXT("You can buy a license, or free one of your other computers, in the Northwind portal."),
    NO_LICENSES_LINK("Open the Northwind portal"),

    NEW_ACCOUNT_TITLE("New Account"),
    NEW_ACCOUNT_BODY("Choose the username of your new Northwind account. Your username is your email."),
    NEW_ACCOUNT_USERNAME_LABEL("Username"),
    NEW_ACCOUNT_USERNAME_PROMPT("name@example.com"),

    CREATE_ACCOUNT_TITLE("Create Account"),
    CREATE_ACCOUNT_HINT("Choose the password of your new account."),
    USERNAME_LABEL("Username"),
    PASSWORD_LABEL("Password"),
    CONFIRM_PASSWORD_LABEL("Confirm password"),
    /**
     * States the same minimum of 8 characters that PasswordValidator checks through
     * MINIMUM_LENGTH, so changing one means changing the other.
     */
    CREATE_ACCOUNT_FOOTER("A strong password is at least 8 characters long and mixes upper and lower case letters, digits and symbols."),

    LOGIN_TITLE("Log In"),
    LOGIN_BODY("This email belongs to a Northwind account. Enter its password to log in."),
    LOGIN_USERNAME_LABEL("Username"),
    LOGIN_PASSWORD_LABEL("Password"),
    LOGIN_FORGOT_TEXT("Forgot your password? We will email you instructions to reset it."),
    LOGIN_BUTTON("Reset Password"),

    LOCAL_SETTINGS_TITLE("Local Settings"),
    LOCAL_SETTINGS_NAME_LABEL("Name of this computer"),
    LOCAL_SETTINGS_PORT_LABEL("Who may use FileHopper on this computer"),
    LOCAL_SETTINGS_OPTION_ONE("All users"),
    LOCAL_SETTINGS_OPTION_TWO("Only the current user"),
    LOCAL_SETTINGS_ADVANCED_LABEL("Power settings"),
    LOCAL_SETTINGS_ADVANCED_TEXT("FileHopper can only back up and sync while this computer is awake."),
    LOCAL_SETTINGS_OPTION_THREE("Disable sleep and hibernate"),

    THANK_YOU_TITLE("Thank You"),
    THANK_YOU_BODY("FileHopper is ready to be registered on this computer."),
    THANK_YOU_BEFORE_LINK("To learn how FileHopper works, read "),
    THANK_YOU_LINK("how to use FileHopper"),
    THANK_YOU_AFTER_LINK("Your files will be backed up and synced once the registration is finished."),
    THANK_YOU_FOOTER("Click Finish to register this computer."),

    INITIAL_BACKUP_TITLE("Registration Complete"),
    INITIAL_BACKUP_NOTIFICATION("FileHopper runs as a service on this computer."),
    INITIAL_BACKUP_BODY("FileHopper now starts your first backup."),
    INITIAL_BACKUP_SELECTED_PREFIX("Backed up:"),
    INITIAL_BACKUP_SELECTED("the documents, pictures, music and videos of this computer's users."),
    INITIAL_BACKUP_CHOOSE_PREFIX("Later:"),
    INITIAL_BACKUP_CHOOSE("choose other folders to back up in the FileHopper settings."),
    INITIAL_BACKUP_FOOTER("Click Finish to close the wizard."),
    /**
     * The two texts of a forward and back pair, the order ConfirmDialog's second form takes, where
     * the first button answers BACK and the second NEXT.
     */
    INITIAL_BACKUP_FORWARD_BUTTON("Start Backup"),
    INITIAL_BACKUP_BACK_BUTTON("Not Now");

    /**
     * Set once per constant, with no lookup by locale, so every text is English.
     */
    private final String text;

    Messages(String text) {
        this.text = text;
    }

    public StringExpression textBinding() {
        // A new SimpleStringProperty on each call, so two controls bound to one constant get
        // separate properties with equal text; since the property is writable, a caller who sets
        // it changes only its own copy.
        return new SimpleStringProperty(text);
    }
}
