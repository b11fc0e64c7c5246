package unnamed;

import com.ralvotec.model.Session;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.stage.Stage;

/**
 * Starts the registration. Named arguments (--name=value) are set as system properties, so that
 * the settings of Resources, AppEnvironment and ProductEdition can be given either way.
 */
public class RegistrationApplication extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) {
        // Must run before anything reads these properties, since ProductEdition.CURRENT is fixed
        // on first use. Only arguments of the form --name=value count as named.
        getParameters().getNamed().forEach(System::setProperty);
        final RegistrationService registrationService = AppContext.INSTANCE.getRegistrationService();
        // The listener is set before startRegistration, so a quick completion still reaches it.
        registrationService.setRegistrationListener(() -> {
            String result = "Registration complete: " + RegistrationState.INSTANCE.getRegistrationResult();
            // a session only when this run registered the account; a later start reports the result alone
            if (RegistrationState.INSTANCE.getAccount().getAccountKey() != null) {
                final Session session = registrationService.createSessionFromAccount();
                result += ", session of " + session.getUsername() + " (account key " + session.getAccountKey() + ")";
            }
            System.out.println(result);
            // Ends the JavaFX application once the result is printed.
            Platform.exit();
        });
        registrationService.startRegistration();
    }
}
