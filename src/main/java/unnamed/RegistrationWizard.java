/*
 * Builds the registration window from nine screens stacked in one StackPane. It switches between
 * them by bringing a screen's root to the front and refreshing it. The stage and root grid are
 * handed to a RegistrationWindow, and both its window and the stage are registered with
 * AppContext. A close request on the active stage closes freely once a new or existing account has
 * been recorded. Otherwise the user must confirm, and confirming sends an UninstallMessage.
 */
package unnamed;

import com.ralvotec.registration.messaging.UninstallMessage;

import java.util.Arrays;
import java.util.List;

import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegistrationWizard {
	
	@SuppressWarnings("hiding")
	private static final Logger LOGGER = LogManager.getLogger(RegistrationWizard.class);
	
	private final Stage stage = new Stage();
	
	private final LicenseAgreementScreen licenseAgreementScreen = new LicenseAgreementScreen();
	private final IdentificationScreen identificationScreen = new IdentificationScreen();
	private final NoLicensesScreen noLicensesScreen = new NoLicensesScreen();
	private final NewAccountUsernameScreen newAccountUsernameScreen = new NewAccountUsernameScreen();
	private final RegistrationForm createAccountScreen = new RegistrationForm();
	private final RegularLoginScreen regularLoginScreen = new RegularLoginScreen();
	private final LocalSettingsScreen localSettingsScreen = new LocalSettingsScreen();
	private final ThankYouScreen thankYouScreen = new ThankYouScreen();
	private final InitialBackupScreen initialBackupScreen = new InitialBackupScreen();
	
	/**
	 * This list sets the stacking order of the roots and decides which screens showScreen accepts.
	 */
	private final List<RegistrationScreen> screens = Arrays.asList(licenseAgreementScreen, identificationScreen,
			noLicensesScreen, newAccountUsernameScreen, createAccountScreen, regularLoginScreen, localSettingsScreen,
			thankYouScreen, initialBackupScreen);
	
	private final StackPane screenHolder = new StackPane();
	private final GridPane rootGrid = new GridPane();
	
	/**
	 * Field initializers run in declaration order, so stage and rootGrid already exist when they
	 * are passed here.
	 */
	private final RegistrationWindow controller = new RegistrationWindow(stage, rootGrid);
	
	public RegistrationWizard() {
		// Layout and registration with AppContext happen before the close handler asks AppContext
		// for the active stage.
		buildLayout();
		registerCloseHandler();
	}
	
	private void buildLayout() {
		AppContext.INSTANCE.register(controller.getStageDialog().getWindow());
		AppContext.INSTANCE.register(stage);
		// Roots are added in list order, so the last screen sits on top until showScreen brings
		// another forward.
		screens.forEach((screen) -> screenHolder.getChildren().add(screen.getRoot()));
		rootGrid.add(screenHolder, 0, 0);
		rootGrid.getRowConstraints().add(LayoutConstraints.createFillRow());
		rootGrid.getColumnConstraints().add(LayoutConstraints.createColumn());
	}
	
	private void registerCloseHandler() {
		AppContext.INSTANCE.getActiveStage().setOnCloseRequest((event) -> {
			// A recorded new or existing account clears the registration state and lets the close
			// proceed. Any other result, such as NO_ACCOUNT, leads to the warning.
			switch(RegistrationState.INSTANCE.getRegistrationResult()) {
			case NEW_ACCOUNT:
			case EXISTING_ACCOUNT:
				RegistrationScreens.clearRegistrationState();
				break;
			default: {
				final ConfirmDialog warnRegistration = new ConfirmDialog(Messages.REGISTRATION_WARNING_TITLE, Messages.REGISTRATION_WARNING_TEXT, false);
				warnRegistration.setOwner(AppContext.INSTANCE.getActiveStage());
				// Consuming the event keeps the window open. Any other answer sends the uninstall
				// message and then lets the close proceed.
				if(ConfirmDialog.Answer.CANCEL == warnRegistration.getResult()) {
					event.consume();
				} else {
					AppContext.INSTANCE.getMessageBus().send(new UninstallMessage());
				}
			}
			}
		});
	}
	
	public void show() {
		controller.getStageDialog().show();
	}
	
	public void close() {
		// Stage.close does not raise a close request, so this call shows no warning dialog and
		// clears the state itself.
		RegistrationScreens.clearRegistrationState();
		controller.getStageDialog().getStage().close();
	}
	
	public LicenseAgreementScreen getLicenseAgreementScreen() {
		return licenseAgreementScreen;
	}
	
	public IdentificationScreen getIdentificationScreen() {
		return identificationScreen;
	}
	
	public NoLicensesScreen getNoLicensesScreen() {
		return noLicensesScreen;
	}
	
	public NewAccountUsernameScreen getNewAccountUsernameScreen() {
		return newAccountUsernameScreen;
	}
	
	public RegistrationForm getCreateAccountScreen() {
		return createAccountScreen;
	}
	
	public RegularLoginScreen getRegularLoginScreen() {
		return regularLoginScreen;
	}
	
	public LocalSettingsScreen getLocalSettingsScreen() {
		return localSettingsScreen;
	}
	
	public ThankYouScreen getThankYouScreen() {
		return thankYouScreen;
	}
	
	public InitialBackupScreen getInitialBackupScreen() {
		return initialBackupScreen;
	}
	
	public void showScreen(RegistrationScreen registrationScreen) {
		// Screens not in the list are rejected with IllegalArgumentException before anything
		// changes.
		if(!screens.contains(registrationScreen)) {
			throw new IllegalArgumentException("Screen is not included in the list of screens of this registration wizard");
		}
		// toFront reorders the StackPane children so this root is drawn over the others, and
		// refresh then updates the screen as it becomes visible.
		registrationScreen.getRoot().toFront();
		registrationScreen.refresh();
	}
}
