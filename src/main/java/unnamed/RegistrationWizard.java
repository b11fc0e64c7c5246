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
	
	private final LicenseAgreementScreen introScreen = new LicenseAgreementScreen();
	private final IdentificationScreen licenseScreen = new IdentificationScreen();
	private final NoLicensesScreen activationScreen = new NoLicensesScreen();
	private final NewAccountUsernameScreen emailScreen = new NewAccountUsernameScreen();
	private final RegistrationForm passwordScreen = new RegistrationForm();
	private final RegularLoginScreen usernameScreen = new RegularLoginScreen();
	private final LocalSettingsScreen settingsScreen = new LocalSettingsScreen();
	private final ThankYouScreen portalScreen = new ThankYouScreen();
	private final InitialBackupScreen finishScreen = new InitialBackupScreen();
	
	private final List<RegistrationScreen> screens = Arrays.asList(introScreen, licenseScreen, activationScreen, emailScreen,
			passwordScreen, usernameScreen, settingsScreen, portalScreen, finishScreen);
	
	private final StackPane screenHolder = new StackPane();
	private final GridPane rootGrid = new GridPane();
	
	private final RegistrationWindow controller = new RegistrationWindow(stage, rootGrid);
	
	public RegistrationWizard() {
		buildLayout();
		registerCloseHandler();
	}
	
	private void buildLayout() {
		AppContext.INSTANCE.register(controller.getStageDialog().getWindow());
		AppContext.INSTANCE.register(stage);
		screens.forEach((screen) -> screenHolder.getChildren().add(screen.getRoot()));
		rootGrid.add(screenHolder, 0, 0);
		rootGrid.getRowConstraints().add(LayoutConstraints.createFillRow());
		rootGrid.getColumnConstraints().add(LayoutConstraints.createColumn());
	}
	
	private void registerCloseHandler() {
		AppContext.INSTANCE.getActiveStage().setOnCloseRequest((event) -> {
			switch(RegistrationState.INSTANCE.getRegistrationResult()) {
			case NEW_ACCOUNT:
			case EXISTING_ACCOUNT:
				RegistrationScreens.clearRegistrationState();
				break;
			default: {
				final ConfirmDialog warnRegistration = new ConfirmDialog(Messages.REGISTRATION_WARNING_TITLE, Messages.REGISTRATION_WARNING_TEXT, false);
				warnRegistration.setOwner(AppContext.INSTANCE.getActiveStage());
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
		RegistrationScreens.clearRegistrationState();
		controller.getStageDialog().getStage().close();
	}
	
	public LicenseAgreementScreen getIntroScreen() {
		return introScreen;
	}
	
	public IdentificationScreen getLicenseScreen() {
		return licenseScreen;
	}
	
	public NoLicensesScreen getActivationScreen() {
		return activationScreen;
	}
	
	public NewAccountUsernameScreen getEmailScreen() {
		return emailScreen;
	}
	
	public RegistrationForm getPasswordScreen() {
		return passwordScreen;
	}
	
	public RegularLoginScreen getUsernameScreen() {
		return usernameScreen;
	}
	
	public LocalSettingsScreen getSettingsScreen() {
		return settingsScreen;
	}
	
	public ThankYouScreen getPortalScreen() {
		return portalScreen;
	}
	
	public InitialBackupScreen getFinishScreen() {
		return finishScreen;
	}
	
	public void showScreen(RegistrationScreen registrationScreen) {
		if(!screens.contains(registrationScreen)) {
			throw new IllegalArgumentException("Screen is not included in the list of screens of this registration wizard");
		}
		registrationScreen.getRoot().toFront();
		registrationScreen.refresh();
	}
}
