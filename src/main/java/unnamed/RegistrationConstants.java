/*
 * Shared constants for registration: server and help page addresses, the trial action name, the
 * CSS pseudo-classes for valid and invalid input, and the settings archive name.
 */
package unnamed;

import javafx.css.PseudoClass;

public interface RegistrationConstants {
    /**
     * RegistrationService.startRegistration points the gateway client at this address before
     * opening the wizard.
     */
    String GATEWAY_URL = "https://onlinebackup.northwind.example/gateway.php";
    String PORTAL_URL = "http://myportal.northwind.example/";
    String HOWTO_URL = "http://www.northwind.example/support/filehopper/howto.php";
    String FAQ_URL = "http://www.northwind.example/support/filehopper/faq.php";
    
    String GENERATE_TRIAL_ACTION = "generatetrial";
    
    /**
     * Pseudo-classes let stylesheets mark input fields as invalid or valid.
     */
    PseudoClass INVALID_PSEUDO_CLASS = PseudoClass.getPseudoClass("invalid");
    PseudoClass VALID_PSEUDO_CLASS = PseudoClass.getPseudoClass("valid");
    
    String SETTINGS_ZIP_NAME = "settings.zip";
}
