/*
 * Asks for the password of the account held in RegistrationState and starts a login or
 * password-reset task on a daemon thread. The email field is read-only and is refilled from the
 * account's username each time the screen is navigated to. The password listener enables Next only
 * while the password field is non-empty. Back returns to the identification screen.
 */
package unnamed;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.Button;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Login screen.
 */
public class LoginScreen extends NavigationBarController {
	
	@SuppressWarnings("hiding")
	private static final Logger LOGGER = LogManager.getLogger(LoginScreen.class);
	
	private final TextField emailField;
	private final PasswordField passwordField;
	private final Button forgotPasswordButton;
	
	/**
	 * Starts false, so Next stays disabled until the first password edit.
	 */
	private final BooleanProperty loginEnabled = new SimpleBooleanProperty();
	
	public LoginScreen(NavigationBar navigationBar, 
			TextField emailField, 
			PasswordField passwordField, 
			Button forgotPasswordButton) {
		super(navigationBar);
		this.emailField = emailField;
		this.passwordField = passwordField;
		this.forgotPasswordButton = forgotPasswordButton;
		initNavigationBar();
	}
	
	private void initNavigationBar() {
		emailField.setEditable(false);
		getNavigationBar().getNextButton().disableProperty().bind(loginEnabled.not());
		forgotPasswordButton.setOnAction(event -> startPasswordReset());
		passwordField.textProperty().addListener((observable, oldValue, newValue) -> enableLogin());
		getNavigationBar().setOnBack(event -> RegistrationScreens.showIdentificationScreen());
		getNavigationBar().setOnNext(event -> startLogin());
	}
	
	@Override
	public void handleNavigationAction() {
		super.handleNavigationAction();
		emailField.setText(RegistrationState.INSTANCE.getAccount().getUsername());
	}
	
	private void startPasswordReset() {
		final Thread thread = new Thread(new ResetPasswordTask(), "Reset Password Task");
		thread.setDaemon(true);
		AppContext.INSTANCE.markBusy();
		thread.start();
	}
	
	private void startLogin() {
		// Only the password text is handed to the task; the screen passes no username.
		final Thread thread = new Thread(new RegularLoginTask(passwordField.getText()), "Regular Login Task");
		thread.setDaemon(true);
		AppContext.INSTANCE.markBusy();
		thread.start();
	}
	
	private void enableLogin() {
		loginEnabled.set(!passwordField.getText().isEmpty());
	}
	
}
