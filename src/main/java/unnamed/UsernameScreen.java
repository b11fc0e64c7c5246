/*
 * Asks for an email address to use as the new account's username and starts a background check of
 * it on Next. Next is enabled only while PasswordValidator.isValidInput accepts the field text,
 * which is recomputed on every edit. Back returns to the identification screen.
 */
package unnamed;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Username registration screen.
 */
public class UsernameScreen extends NavigationBarController {
	
	@SuppressWarnings("hiding")
	private static final Logger LOGGER = LogManager.getLogger(UsernameScreen.class);
	
	private final TextField emailField;
	
	private final BooleanProperty usernameValid = new SimpleBooleanProperty();
	
	public UsernameScreen(NavigationBar navigationBar, TextField emailField) {
		super(navigationBar);
		this.emailField = emailField;
		initNavigationBar();
	}
	
	private void initNavigationBar() {
		getNavigationBar().getNextButton().disableProperty().bind(usernameValid.not());
		emailField.textProperty().addListener((observable, oldValue, newValue) -> updateUsernameValidity());
		getNavigationBar().setOnBack(event -> RegistrationScreens.showIdentificationScreen());
		getNavigationBar().setOnNext(event -> startUsernameCheck());
	}
	
	@Override
	public void handleNavigationAction() {
		super.handleNavigationAction();
	}
	
	private void startUsernameCheck() {
		// No check starts while the task runner reports an active task, so repeated Next presses
		// do not start a second one. The text is passed untrimmed, and the busy mark is set before
		// the daemon thread starts.
		if(!AppContext.INSTANCE.getTaskRunner().isActive()) {
			final Thread thread = new Thread(new ProcessNewAccountUsernameTask(emailField.getText()), "Process New Account Username Task");
			thread.setDaemon(true);
			AppContext.INSTANCE.markBusy();
			thread.start();
		}
	}
	
	private void updateUsernameValidity() {
		usernameValid.set(PasswordValidator.isValidInput(emailField.getText()));
	}
}
