/*
 * Shows the license text read from a file and allows Next to the identification screen only once
 * the agreement is confirmed. The confirm and deny check boxes are put into one CheckBoxGroup.
 * Deny is selected at construction, so Next starts disabled. The navigation wiring is done before
 * the file is loaded.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javafx.scene.control.CheckBox;
import javafx.scene.control.TextArea;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LicenseScreen extends NavigationBarController {
	
	@SuppressWarnings("hiding")
	private static final Logger LOGGER = LogManager.getLogger(LicenseScreen.class);
	
	private final TextArea licenseContent;
	private final CheckBox confirmAgreementCheck;
	private final CheckBox denyAgreementCheck;
	
	private final CheckBoxGroup checkGroup = new CheckBoxGroup();
	
	public LicenseScreen(NavigationBar navigationBar, TextArea licenseContent, CheckBox confirmAgreementCheck, CheckBox denyAgreementCheck) {
		super(navigationBar);
		this.licenseContent = licenseContent;
		this.confirmAgreementCheck = confirmAgreementCheck;
		this.denyAgreementCheck = denyAgreementCheck;
		initNavigationBar();
		initValues();
	}
	
	private void initNavigationBar() {
		checkGroup.getCheckBoxes().add(denyAgreementCheck);
		checkGroup.getCheckBoxes().add(confirmAgreementCheck);
		// Next stays disabled unless confirm is selected and deny is not.
		getNavigationBar().getNextButton().disableProperty().bind(confirmAgreementCheck.selectedProperty().not().or(denyAgreementCheck.selectedProperty()));
		getNavigationBar().setOnNext(event -> RegistrationScreens.showIdentificationScreen());
	}
	
	private void initValues() {
		denyAgreementCheck.setSelected(true);
		licenseContent.setEditable(false);
		licenseContent.setWrapText(true);
		licenseContent.setFocusTraversable(false);
		try {
			// The whole file is read in one call and decoded as UTF-8.
			licenseContent.setText(new String(Files.readAllBytes(Resources.Locations.instance.files.licenseFile.toPath()), 
					Charset.forName("UTF-8")));
		} catch (IOException ex) {
			// A license that cannot be read ends the program: the error is logged and an error
			// dialog is shown, then the process exits with status 0.
			LOGGER.error("Could not read license", ex);
			final ErrorDialog messageDialog = new ErrorDialog("Could not load license", ErrorDialog.DialogType.ERROR);
			messageDialog.show(AppContext.INSTANCE.getActiveStage());
			System.exit(0);
		}
	}
}
