/*
 * Builds the login step for an existing account: a title and body, a credentials grid with
 * username and password fields, and a row with a text and a button side by side. After binding
 * texts, styling and layout, it registers a LoginScreen holding the navigation bar, both fields
 * and the button in RegistrationState. refresh sets wrap widths and delegates to that controller.
 * The button gets no action in this class.
 */
package unnamed;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;

public class RegularLoginScreen extends RegistrationScreen {

    private final Label titleLabel = new Label();
    private final Text bodyText = new Text();
    
    private final Label usernameLabel = new Label();
    private final Label passwordLabel = new Label();
    private final Text forgotText = new Text();
    private final TextField usernameField = new TextField();
    /**
     * PasswordField masks the typed characters on screen, but the field instance itself is handed
     * to the controller.
     */
    private final PasswordField passwordField = new PasswordField();
    private final Button forgotPasswordButton = new Button();
    
    private final GridPane credentialsGrid = new GridPane();
    private final GridPane buttonGrid = new GridPane();

    public RegularLoginScreen() {
        bindTexts();
        applyStyleClasses();
        layoutNodes();
        registerController();
    }

    private void bindTexts() {
        titleLabel.textProperty().bind(Messages.LOGIN_TITLE.textBinding());
        bodyText.textProperty().bind(Messages.LOGIN_BODY.textBinding());
        usernameLabel.textProperty().bind(Messages.LOGIN_USERNAME_LABEL.textBinding());
        passwordLabel.textProperty().bind(Messages.LOGIN_PASSWORD_LABEL.textBinding());
        forgotText.textProperty().bind(Messages.LOGIN_FORGOT_TEXT.textBinding());
        forgotPasswordButton.textProperty().bind(Messages.LOGIN_BUTTON.textBinding());
    }

    private void applyStyleClasses() {
        StyleClasses.addFormGridStyle(credentialsGrid.getStyleClass());
        // credentialsGrid gets both the form-grid and the padded-grid styles, unlike the form
        // grids of the other screens.
        StyleClasses.addPaddedGridStyle(credentialsGrid.getStyleClass());
        StyleClasses.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses.addLoginLabelStyle(usernameLabel.getStyleClass());
        StyleClasses.addLoginLabelStyle(passwordLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(bodyText.getStyleClass());
        StyleClasses.addBodyTextStyle(forgotText.getStyleClass());
        StyleClasses.addTextFieldStyle(usernameField.getStyleClass());
        StyleClasses.addTextFieldStyle(passwordField.getStyleClass());
        // The button gets its class through setStyleClass with a literal name instead of through a
        // dedicated helper.
        StyleClasses.setStyleClass(forgotPasswordButton.getStyleClass(), "gray-background-control", true);
    }

    private void layoutNodes() {
        int gridRow = 0;
        credentialsGrid.add(usernameLabel, 0, gridRow++);
        credentialsGrid.add(usernameField, 0, gridRow++);
        credentialsGrid.add(passwordLabel, 0, gridRow++);
        credentialsGrid.add(passwordField, 0, gridRow);
        
        gridRow = 0;
        // The text is in column 0 and the button in column 1 of one row. The single column
        // constraint applies only to column 0, so column 1 sizes to the button.
        buttonGrid.add(forgotText, 0, gridRow);
        buttonGrid.add(forgotPasswordButton, 1, gridRow);
        buttonGrid.getColumnConstraints().add(LayoutConstraints.createColumn());

        // Content rows: 0 title, 1 body, 2 credentials, 3 button row; the fifth constraint is the
        // fill row.
        gridRow = 0;
        getContentGrid().add(titleLabel, 0, gridRow++);
        getContentGrid().add(bodyText, 0, gridRow++);
        getContentGrid().add(credentialsGrid, 0, gridRow++);
        getContentGrid().add(buttonGrid, 0, gridRow);
        getContentGrid().getColumnConstraints().add(LayoutConstraints.createColumn());
        getContentGrid().getRowConstraints().addAll(LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createFillRow());
    }
    
    private void registerController() {
        RegistrationState.INSTANCE.setRegularLoginScreenController(new LoginScreen(getNavigationBar(), usernameField, passwordField, forgotPasswordButton));
    }

    @Override
    public void refresh() {
        WrappingWidthBinder.bindWrappingWidthMargin32(bodyText);
        // The forgot text uses the 200 variant, since it shares its row with the button.
        WrappingWidthBinder.bindWrappingWidthMargin200(forgotText);
        RegistrationState.INSTANCE.getRegularLoginScreenController().handleNavigationAction();
    }
}
