/*
 * Builds the license step: a title, body text, a license text area, and accept and decline check
 * boxes, separated by spacer panes. After binding texts, styling and layout, it hands the text
 * area, both check boxes and the navigation bar to a new LicenseScreen kept in RegistrationState.
 * refresh re-binds the body's wrapping width and delegates to that controller. No license text is
 * loaded into the text area in this class.
 */
package unnamed;

import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

/**
 * License agreement screen of the registration wizard.
 */
public class LicenseAgreementScreen extends RegistrationScreen {

    private final Label titleLabel = new Label();
    private final Text bodyText = new Text();

    private final TextArea licenseTextArea = new TextArea();
    private final CheckBox acceptCheckBox = new CheckBox();
    private final CheckBox declineCheckBox = new CheckBox();

    public LicenseAgreementScreen() {
        bindTexts();
        applyStyleClasses();
        layoutNodes();
        registerController();
    }

    private void bindTexts() {
        titleLabel.textProperty().bind(Messages.LICENSE_TITLE.textBinding());
        bodyText.textProperty().bind(Messages.LICENSE_BODY.textBinding());
        acceptCheckBox.textProperty().bind(Messages.LICENSE_ACCEPT.textBinding());
        declineCheckBox.textProperty().bind(Messages.LICENSE_DECLINE.textBinding());
    }

    private void applyStyleClasses() {
        StyleClasses.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(bodyText.getStyleClass());
        StyleClasses.addTextAreaStyle(licenseTextArea.getStyleClass());
        StyleClasses.addCheckBoxStyle(acceptCheckBox.getStyleClass());
        StyleClasses.addCheckBoxStyle(declineCheckBox.getStyleClass());
        // The id lets the stylesheet address the license area separately from the generic
        // text-area style class.
        licenseTextArea.setId("wizard-license-agreement");
    }

    private void layoutNodes() {
        // A JavaFX node can have only one parent, so each gap needs its own spacer Pane; adding
        // one instance twice would move it instead of leaving a second gap.
        Pane spacingPane0 = new Pane();
        spacingPane0.getStyleClass().add("wizard-spacing-pane");
        Pane spacingPane1 = new Pane();
        spacingPane1.getStyleClass().add("wizard-spacing-pane");
        Pane spacingPane2 = new Pane();
        spacingPane2.getStyleClass().add("wizard-spacing-pane");
        Pane spacingPane3 = new Pane();
        spacingPane3.getStyleClass().add("wizard-spacing-pane");

        // Resulting rows: 0 title, 1 body, 2 spacer, 3 text area, 4 spacer, 5 accept, 6 spacer, 7
        // decline; with nine constraints, index 8 is the fill row.
        int gridRow = 0;
        getContentGrid().add(titleLabel, 0, gridRow++);
        getContentGrid().add(bodyText, 0, gridRow++);
        getContentGrid().add(spacingPane0, 0, gridRow++);
        getContentGrid().add(licenseTextArea, 0, gridRow++);
        getContentGrid().add(spacingPane1, 0, gridRow++);
        getContentGrid().add(acceptCheckBox, 0, gridRow++);
        getContentGrid().add(spacingPane2, 0, gridRow++);
        getContentGrid().add(declineCheckBox, 0, gridRow++);
        getContentGrid().getColumnConstraints().add(LayoutConstraints.createColumn());
        getContentGrid().getRowConstraints().addAll(LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(),
                LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createFillRow());
    }
    
    private void registerController() {
        // Nothing in this class links the accept and decline check boxes to each other.
        RegistrationState.INSTANCE.setLicenseScreenController(new LicenseScreen(getNavigationBar(), licenseTextArea, acceptCheckBox, declineCheckBox));
    }

    @Override
    public void refresh() {
        WrappingWidthBinder.bindWrappingWidthMargin32(bodyText);
        RegistrationState.INSTANCE.getLicenseScreenController().handleNavigationAction();
    }
}
