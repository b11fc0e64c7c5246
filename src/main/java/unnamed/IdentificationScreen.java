/*
 * Builds the wizard screen that asks for an email address and, in editions with activation codes
 * enabled, an activation code. The constructor binds localized texts, adds style classes and lays
 * the inputs into a form grid inside the content grid. It then hands the fields and error labels
 * to a new ActivationScreen stored in RegistrationState. refresh re-applies wrapping widths and
 * then delegates to whichever controller RegistrationState currently holds, so a controller must
 * have been registered first.
 */
package unnamed;

import javafx.beans.property.SimpleStringProperty;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;

/**
 * Identification screen of the registration wizard.
 */
public class IdentificationScreen extends RegistrationScreen {

    private final Label titleLabel = new Label();
    private final Text bodyText = new Text();

    private final Label activationCodeLabel = new Label();
    private final Text activationCodeHint = new Text();
    private final Label emailLabel = new Label();
    private final Text emailHint = new Text();
    private final TextField activationCodeField = new TextField();
    private final Label activationCodeError = new Label();
    private final TextField emailField = new TextField();
    private final Label emailError = new Label();
    
    private final GridPane formGrid = new GridPane();

    /**
     * The controller is registered last, so it receives nodes that are already bound, styled and
     * placed.
     */
    public IdentificationScreen() {
        bindTexts();
        applyStyleClasses();
        layoutNodes();
        registerController();
    }
    
    private void bindTexts() {
        titleLabel.textProperty().bind(Messages.IDENTIFICATION_TITLE.textBinding());
        bodyText.textProperty().bind(Messages.IDENTIFICATION_BODY.textBinding());

        activationCodeLabel.textProperty().bind(Messages.ACTIVATION_CODE_LABEL.textBinding());
        activationCodeHint.textProperty().bind(Messages.ACTIVATION_CODE_HINT.textBinding());
        emailLabel.textProperty().bind(Messages.EMAIL_LABEL.textBinding());
        emailHint.textProperty().bind(Messages.EMAIL_HINT.textBinding());
        activationCodeField.promptTextProperty().bind(Messages.ACTIVATION_CODE_PROMPT.textBinding());
        emailField.promptTextProperty().bind(Messages.EMAIL_PROMPT.textBinding());
        // Both error texts are fixed English strings wrapped in a property instead of coming from
        // Messages, so they do not follow the localized bindings the other texts use.
        activationCodeError.textProperty().bind(new SimpleStringProperty(" Activation code is invalid"));
        emailError.textProperty().bind(new SimpleStringProperty(" Invalid Email Format"));
    }

    private void applyStyleClasses() {
        StyleClasses.addFormGridStyle(formGrid.getStyleClass());
        StyleClasses.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses.addFieldLabelStyle(activationCodeLabel.getStyleClass());
        StyleClasses.addFieldLabelStyle(emailLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(bodyText.getStyleClass());
        StyleClasses.addBodyTextStyle(activationCodeHint.getStyleClass());
        StyleClasses.addBodyTextStyle(emailHint.getStyleClass());
        StyleClasses.addTextFieldStyle(activationCodeField.getStyleClass());
        StyleClasses.addTextFieldStyle(emailField.getStyleClass());
        StyleClasses.addErrorLabelStyle(activationCodeError.getStyleClass());
        StyleClasses.addErrorLabelStyle(emailError.getStyleClass());
    }

    private void layoutNodes() {
        Pane spacingPane = new Pane();
        spacingPane.getStyleClass().add("wizard-spacing-pane");
        // When the edition disables activation codes, the activation label, hint and field row are
        // never added, so the form grid begins with the email block at row 4. The activation field
        // and its error label still exist and are still passed to the controller.
        if (ProductEdition.CURRENT.isActivationCodeEnabled()) {
            formGrid.add(activationCodeLabel, 0, 0);
            formGrid.add(activationCodeHint, 0, 1);
            // Each input shares an HBox with its error label, which places the message beside the
            // field.
            formGrid.add(new HBox(activationCodeField, activationCodeError), 0, 3);
        }
        formGrid.add(emailLabel, 0, 4);
        formGrid.add(emailHint, 0, 5);
        formGrid.add(new HBox(emailField, emailError), 0, 6);

        // Content grid rows: 0 title, 1 body, 2 spacer, 3 form grid; the fifth row constraint,
        // from createFillRow, covers the row below the form.
        int gridRow = 0;
        getContentGrid().add(titleLabel, 0, gridRow++);
        getContentGrid().add(bodyText, 0, gridRow++);
        getContentGrid().add(spacingPane, 0, gridRow++);
        getContentGrid().add(formGrid, 0, gridRow);
        getContentGrid().getColumnConstraints().add(LayoutConstraints.createColumn());
        getContentGrid().getRowConstraints().addAll(LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createFillRow());
    }
    
    private void registerController() {
        // This overwrites any identification controller already stored, so if a second
        // IdentificationScreen is constructed, refresh on the first screen also delegates to the
        // newer controller.
        RegistrationState.INSTANCE.setIdentificationScreenController(new ActivationScreen(getNavigationBar(), activationCodeField, emailField, activationCodeError, emailError));
    }

    @Override
    public void refresh() {
        // The body text uses the 32 variant, while the hints inside the form grid use the 62
        // variant.
        WrappingWidthBinder.bindWrappingWidthMargin32(bodyText);
        WrappingWidthBinder.bindWrappingWidthMargin62(activationCodeHint);
        WrappingWidthBinder.bindWrappingWidthMargin62(emailHint);
        // The controller is looked up in RegistrationState on every refresh rather than kept in a
        // field.
        RegistrationState.INSTANCE.getIdentificationScreenController().handleNavigationAction();
    }
}
