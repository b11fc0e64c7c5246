/*
 * Gathers a machine name, an all-users or current-user choice and a sleep/hibernate option, then
 * applies them through a background task when Next is pressed. The two user check boxes share a
 * CheckBoxGroup, with all users preselected. Whether the sleep/hibernate option counts is
 * refreshed from SystemInfo each time the screen is navigated to. Back returns to the
 * identification screen for a registered account and to the account creation screen otherwise.
 */
package unnamed;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;

public class LocalSettingsScreenController extends NavigationBarController {
	
	private final TextField machineNameField;
	private final CheckBox allUsersCheck;
	private final CheckBox currentUserCheck;
	private final CheckBox disableSleepHibernateCheck;
	
	private final CheckBoxGroup checkGroup = new CheckBoxGroup();
	
	private final BooleanProperty settingsValid = new SimpleBooleanProperty();
	/**
	 * Supplied by the caller and shared with it. handleNavigationAction writes the platform's
	 * sleep/hibernate support into it.
	 */
	private final BooleanProperty showSleepHibernate;
	
	public LocalSettingsScreenController(NavigationBar navigationBar,
			TextField currentMachineNameField,
			CheckBox allUsersCheck, CheckBox currentUserCheck,
			CheckBox disableSleepHibernateCheck,
			BooleanProperty showSleepHibernateProperty) {
		super(navigationBar);
		this.machineNameField = currentMachineNameField;
		this.allUsersCheck = allUsersCheck;
		this.currentUserCheck = currentUserCheck;
		this.disableSleepHibernateCheck = disableSleepHibernateCheck;
		this.showSleepHibernate = showSleepHibernateProperty;
		initNavigationBar();
	}
	
	private void initNavigationBar() {
		getNavigationBar().getNextButton().disableProperty().bind(settingsValid.not());
		checkGroup.getCheckBoxes().add(allUsersCheck);
		checkGroup.getCheckBoxes().add(currentUserCheck);
		allUsersCheck.setSelected(true);
		disableSleepHibernateCheck.setSelected(true);
		// settingsValid starts false and is recomputed only on text changes, so Next enables once
		// the field has been edited to a non-empty value.
		machineNameField.textProperty().addListener((observable, oldValue, newValue) -> settingsValid.set(!machineNameField.getText().isEmpty()));
		getNavigationBar().setOnBack(event -> navigateBack());
		getNavigationBar().setOnNext(event -> applySettings());
	}
	
	@Override
	public void handleNavigationAction() {
		super.handleNavigationAction();
		showSleepHibernate.set(SystemInfo.INSTANCE.supportsSleepHibernate());
	}
	
	/**
	 * Passes the current-user box's state and a sleep flag that is true only when the box is
	 * checked and support was reported; checked but unsupported yields false. The busy mark is set
	 * before the daemon thread starts.
	 */
	private void applySettings() {
		// Don't disable sleep/hibernate if not supported
		final Thread thread = new Thread(new ApplyLocalSettingsTask(machineNameField.getText(), 
				currentUserCheck.isSelected(), 
				disableSleepHibernateCheck.isSelected() && showSleepHibernate.get()),
				"Apply Local Settings Task");
		thread.setDaemon(true);
		AppContext.INSTANCE.markBusy();
		thread.start();
	}
	
	private void navigateBack() {
		if(RegistrationState.INSTANCE.getAccount().isRegistered()) {
			RegistrationScreens.showIdentificationScreen();
		} else {
			RegistrationScreens.showCreateAccountScreen();
		}
	}
}
