/*
 * Lets the user choose a password for the account in RegistrationState. Next is allowed only when
 * the password is acceptable and repeated exactly. Each edit of either password field reruns
 * updateStrength. It maps PasswordValidator.strength onto one of four pseudo-classes on the
 * indicator plus a label, and sets formValid, which drives the Next button. On Next the password
 * is stored on the account, and for a low score a confirmation dialog can keep the user on this
 * screen.
 */
package unnamed;

import com.ralvotec.model.Account;

import java.util.Arrays;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.css.PseudoClass;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;

/**
 * Account password registration screen.
 */
public class PasswordCreationScreen extends NavigationBarController {
	
	private final TextField emailField;
	private final PasswordField passwordField;
	private final PasswordField verifyPasswordField;
	
	private final Label strengthIndicator;
	private final Label strengthLabel;
	
	/**
	 * Recomputed from scratch on every edit. It starts false, so Next begins disabled.
	 */
	private final BooleanProperty formValid = new SimpleBooleanProperty();
	
	private final static PseudoClass poorClass = PseudoClass.getPseudoClass("poor");
	private final static PseudoClass weakClass = PseudoClass.getPseudoClass("weak");
	private final static PseudoClass moderateClass = PseudoClass.getPseudoClass("moderate");
	private final static PseudoClass strongClass = PseudoClass.getPseudoClass("strong");
	
	/**
	 * Ordered by scores 1 to 4. highlightStrength walks this list, so at most one class is active
	 * at a time.
	 */
	private final static List<PseudoClass> strengthClasses = Arrays.asList(poorClass, weakClass, moderateClass, strongClass);
	
	public PasswordCreationScreen(NavigationBar navigationBar, 
			TextField emailField,
			PasswordField passwordField,
			PasswordField verifyPasswordField,
			Label passwordStrengthIndicator,
			Label passwordStrengthLabel) {
		super(navigationBar);
		this.emailField = emailField;
		this.passwordField = passwordField;
		this.verifyPasswordField = verifyPasswordField;
		this.strengthIndicator = passwordStrengthIndicator;
		this.strengthLabel = passwordStrengthLabel;
		initNavigationBar();
	}
	
	private void initNavigationBar() {
		// Clears all strength classes before any edit has happened.
		highlightStrength(null);
		emailField.setEditable(false);
		getNavigationBar().getNextButton().disableProperty().bind(formValid.not());
		passwordField.textProperty().addListener((observable, oldValue, newValue) -> updateStrength());
		verifyPasswordField.textProperty().addListener((observable, oldValue, newValue) -> updateStrength());
		getNavigationBar().setOnBack(event -> RegistrationScreens.showNewAccountScreen());
		getNavigationBar().setOnNext(event -> submitPassword());
	}
	
	@Override
	public void handleNavigationAction() {
		super.handleNavigationAction();
		emailField.setText(RegistrationState.INSTANCE.getAccount().getUsername());
	}
	
	/**
	 * Sets the given class and clears the other three. Null clears all four, and so does a class
	 * that is not in the list.
	 */
	private void highlightStrength(PseudoClass toBeEnabled) {
		strengthClasses.forEach((pseudoClass) -> {
			strengthIndicator.pseudoClassStateChanged(pseudoClass, pseudoClass.equals(toBeEnabled));
		});
	}
	
	private void submitPassword() {
		final Account account = RegistrationState.INSTANCE.getAccount();
		// The password is stored before the strength check, so it stays on the account even if the
		// user then chooses Back.
		account.setPassword(passwordField.getText());
		final int strength = PasswordValidator.strength(passwordField.getText());
		// Scores 0 and 1 both trigger the warning. A score of 2 or more goes straight on to the
		// local settings screen.
		if(1 >= strength) {
			final ConfirmDialog poorPassword = new ConfirmDialog("WARNING!",
					"You have created a poor password.\nPlease consider making this stronger for better account security.",
					false, "Back", "Next");
			poorPassword.setOwner(AppContext.INSTANCE.getActiveStage());
			// Back keeps the user on this screen; any other answer continues.
			if(ConfirmDialog.Answer.BACK.equals(poorPassword.getResult())) {
				return;
			}
		}
		RegistrationScreens.showLocalSettingsScreen();
	}
	
	private void updateStrength() {
		// assume value is invalid until proven otherwise
		formValid.set(false);
		passwordField.pseudoClassStateChanged(RegistrationConstants.VALID_PSEUDO_CLASS, false);
		verifyPasswordField.pseudoClassStateChanged(RegistrationConstants.VALID_PSEUDO_CLASS, false);
		verifyPasswordField.pseudoClassStateChanged(RegistrationConstants.INVALID_PSEUDO_CLASS, false);
		final int passStrength = PasswordValidator.strength(passwordField.getText());
		// Scores outside 0 to 4 clear the indicator but leave the label's previous text.
		switch(passStrength) {
		case 0:
			highlightStrength(null);
			strengthLabel.setText("");
			break;
		case 1:
			highlightStrength(poorClass);
			strengthLabel.setText("Poor");
			break;
		case 2:
			highlightStrength(weakClass);
			strengthLabel.setText("Weak");
			break;
		case 3:
			highlightStrength(moderateClass);
			strengthLabel.setText("Moderate");
			break;
		case 4:
			highlightStrength(strongClass);
			strengthLabel.setText("Strong");
			break;
		default:
			highlightStrength(null);
			break;
		}
		
		// Acceptability is checked separately from the score. The verify field is marked invalid
		// only when it holds non-matching text. For example, an acceptable password with an empty
		// verify field marks the password valid and leaves verify unmarked, and formValid stays
		// false.
		if(PasswordValidator.isAcceptable(passwordField.getText())) {
			passwordField.pseudoClassStateChanged(RegistrationConstants.VALID_PSEUDO_CLASS, true);
			if(verifyPasswordField.getText().equals(passwordField.getText())) {
				verifyPasswordField.pseudoClassStateChanged(RegistrationConstants.VALID_PSEUDO_CLASS, true);
				formValid.set(true);
			} else {
				if(verifyPasswordField.getText() != null && !verifyPasswordField.getText().isEmpty()) {
					verifyPasswordField.pseudoClassStateChanged(RegistrationConstants.INVALID_PSEUDO_CLASS, true);
				}
			}
		}
	}
}
