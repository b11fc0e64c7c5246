/*
 * Collects either an activation code or an email address and hands the entry to a background task
 * when Next is pressed. Typing into one field disables the other, so Next acts on one kind of
 * input at a time. The sets and string properties are passed to the tasks this screen starts.
 * validateInput reads them back and marks each field valid or invalid by looking up the current
 * text. validateInput runs on every edit and again each time the screen is navigated to.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ActivationScreen extends NavigationBarController {
	
	@SuppressWarnings("hiding")
	private static final Logger LOGGER = LogManager.getLogger(ActivationScreen.class);
	
	private final TextField activationCodeField;
	private final TextField emailField;
	private final Label activationCodeInvalidLabel;
	private final Label illegalEmailLabel;
	
	/**
	 * validateInput marks the code field invalid when its text is in this set, and valid when the
	 * text equals validActivationCode.
	 */
	private final Set<String> invalidActivationCodes = new HashSet<>();
	private final StringProperty validActivationCode = new SimpleStringProperty();
	
	/**
	 * Emails found here also show illegalEmailLabel. The set is emptied once the label is shown,
	 * so the label appears only on the first validation after the entry lands in it.
	 */
	private final Set<String> illegalEmails = new HashSet<>();
	private final Set<String> invalidEmails = new HashSet<>();
	private final StringProperty validEmail = new SimpleStringProperty();
	
	/**
	 * Holds the result of PasswordValidator.isValidInput on the email text, refreshed by the email
	 * listener. It is used only by the Next binding.
	 */
	private final BooleanProperty emailValid = new SimpleBooleanProperty();
	
	public ActivationScreen(NavigationBar navigationBar, 
			TextField activationCodeField,
			TextField emailField,
			Label activationCodeInvalidLabel,
			Label illegalEmailLabel) {
		super(navigationBar);
		this.activationCodeField = activationCodeField;
		this.emailField = emailField;
		this.activationCodeInvalidLabel = activationCodeInvalidLabel;
		this.illegalEmailLabel = illegalEmailLabel;
		initNavigationBar();
	}
	
	private void initNavigationBar() {
		activationCodeInvalidLabel.setVisible(false);
		illegalEmailLabel.setVisible(false);
		// next is enabled when an activation code is entered, or when a valid email is entered
		getNavigationBar().getNextButton().disableProperty()
		.bind(activationCodeField.textProperty().isEmpty()
				.and(emailField.textProperty().isEmpty().or(emailValid.not())));
		
		// Clearing a field re-enables its partner, because each binding follows the other field's
		// emptiness.
		activationCodeField.disableProperty().bind(emailField.textProperty().isEmpty().not());
		emailField.disableProperty().bind(activationCodeField.textProperty().isEmpty().not());
		
		activationCodeField.textProperty().addListener((observable, oldValue, newValue) -> validateInput());
		// Email edits both refresh the field markers and recompute emailValid, which feeds the
		// Next binding.
		emailField.textProperty().addListener((observable, oldValue, newValue) -> {
			validateInput();
			updateEmailValidity();
		});
		
		getNavigationBar().setOnBack(event -> RegistrationScreens.showWelcomeScreen());
		getNavigationBar().setOnNext(event -> startProcessing());
	}
	
	@Override
	public void handleNavigationAction() {
		super.handleNavigationAction();
		// Re-marks the fields each time the screen is shown, so the markers reflect whatever the
		// shared sets and properties hold now.
		validateInput();
	}
	
	private void startProcessing() {
		// Nothing starts while the task runner reports an active task, so repeated Next presses do
		// not start a second check.
		if(!AppContext.INSTANCE.getTaskRunner().isActive()) {
			// A non-empty code takes precedence; otherwise the trimmed email is sent. In both
			// branches the busy mark is set before the daemon thread starts.
			if(!activationCodeField.getText().isEmpty()) {
				final Thread thread = new Thread(new ProcessActivationCodeTask(activationCodeField.getText(), invalidActivationCodes, validActivationCode), "Process Activation Code Task");
				thread.setDaemon(true);
				AppContext.INSTANCE.markBusy();
				thread.start();
			} else {
				final Thread thread = new Thread(new ProcessEmailTask(emailField.getText().trim(), illegalEmails, invalidEmails, validEmail), "Process Email Task");
				thread.setDaemon(true);
				AppContext.INSTANCE.markBusy();
				thread.start();
			}
		}
	}
	
	private void validateInput() {
		// activation codes are kept trimmed and in upper case
		final String formattedActivationCode = activationCodeField.getText().trim().toUpperCase();
		// Rewriting the text fires the field's text listener, which calls validateInput again with
		// the formatted value, and returning here avoids a second pass over the stale text. For
		// example, " ab1 " becomes "AB1", and the nested call does the marking.
		if(!activationCodeField.getText().equals(formattedActivationCode)) {
			activationCodeField.setText(formattedActivationCode);
			return;
		}
		
		// Both pseudo-classes are cleared first, so a marker left by an earlier value does not
		// linger when the new text is in neither set.
		activationCodeInvalidLabel.setVisible(false);
		activationCodeField.pseudoClassStateChanged(RegistrationConstants.VALID_PSEUDO_CLASS, false);
		activationCodeField.pseudoClassStateChanged(RegistrationConstants.INVALID_PSEUDO_CLASS, false);
		if(invalidActivationCodes.contains(activationCodeField.getText())) {
			activationCodeField.pseudoClassStateChanged(RegistrationConstants.INVALID_PSEUDO_CLASS, true);
			activationCodeInvalidLabel.setVisible(true);
		}
		if(activationCodeField.getText().equals(validActivationCode.getValue())) {
			activationCodeField.pseudoClassStateChanged(RegistrationConstants.VALID_PSEUDO_CLASS, true);
		}
		illegalEmailLabel.setVisible(false);
		emailField.pseudoClassStateChanged(RegistrationConstants.VALID_PSEUDO_CLASS, false);
		emailField.pseudoClassStateChanged(RegistrationConstants.INVALID_PSEUDO_CLASS, false);
		// Email lookups use the trimmed text, which matches what startProcessing sends to the
		// task.
		if(invalidEmails.contains(emailField.getText().trim())) {
			emailField.pseudoClassStateChanged(RegistrationConstants.INVALID_PSEUDO_CLASS, true);
		}
		if(illegalEmails.contains(emailField.getText().trim())) {
			emailField.pseudoClassStateChanged(RegistrationConstants.INVALID_PSEUDO_CLASS, true);
			illegalEmailLabel.setVisible(true);
			illegalEmails.clear();
		}
		if(emailField.getText().trim().equals(validEmail.getValue())) {
			emailField.pseudoClassStateChanged(RegistrationConstants.VALID_PSEUDO_CLASS, true);
		}
	}
	
	private void updateEmailValidity() {
		// Checks the untrimmed text, unlike the lookups in validateInput.
		emailValid.set(PasswordValidator.isValidInput(emailField.getText()));
	}
}
