package unnamed;

import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.RowConstraints;
import javafx.scene.text.Text;

public class RegistrationForm extends RegistrationScreen {

    private final Label titleLabel = new Label();
    private final Text hintText = new Text();
    private final Label usernameLabel = new Label();
    private final Label passwordLabel = new Label();
    private final Label passwordIndicator = new Label();
    private final Label statusLabel = new Label();
    private final Label errorLabel = new Label();
    private final Text footerText = new Text();
    private final TextField usernameField = new TextField();
    private final PasswordField passwordField = new PasswordField();
    private final PasswordField confirmPasswordField = new PasswordField();
    private final GridPane formGrid = new GridPane();

    public RegistrationForm() {
        bindLabels();
        styleNodes();
        layoutNodes();
        registerForm();
    }

    private void bindLabels() {
        titleLabel.textProperty().bind(Messages.CREATE_ACCOUNT_TITLE.binding());
        hintText.textProperty().bind(Messages.CREATE_ACCOUNT_HINT.binding());
        usernameLabel.textProperty().bind(Messages.USERNAME_LABEL.binding());
        passwordLabel.textProperty().bind(Messages.PASSWORD_LABEL.binding());
        errorLabel.textProperty().bind(Messages.CONFIRM_PASSWORD_LABEL.binding());
        footerText.textProperty().bind(Messages.CREATE_ACCOUNT_FOOTER.binding());
    }

    private void styleNodes() {
        StyleClasses.addGridStyle(formGrid.getStyleClass());
        StyleClasses.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses.addLabelStyle(usernameLabel.getStyleClass());
        StyleClasses.addLabelStyle(passwordLabel.getStyleClass());
        StyleClasses.addLabelStyle(errorLabel.getStyleClass());
        StyleClasses.addTextStyle(hintText.getStyleClass());
        StyleClasses.addTextStyle(footerText.getStyleClass());
        StyleClasses.addInputStyle(usernameField.getStyleClass());
        StyleClasses.addInputStyle(passwordField.getStyleClass());
        StyleClasses.addInputStyle(confirmPasswordField.getStyleClass());
        StyleClasses.addStatusStyle(statusLabel.getStyleClass());
        statusLabel.setMinWidth(64.0);
        statusLabel.setText("");
        passwordIndicator.getStyleClass().add("password-indicator");
    }

    private void layoutNodes() {
       
        formGrid.add(usernameLabel, 0, 0);
        formGrid.add(usernameField, 0, 1);
        // Invisible spacer between the username and password columns
        Label spacingLabel = new Label("xx");
        spacingLabel.setVisible(false);
        formGrid.add(spacingLabel, 1, 0);
        
        formGrid.add(passwordLabel, 2, 0);
        formGrid.add(passwordField, 2, 1);
        formGrid.add(passwordIndicator, 3, 1);
        
        formGrid.add(statusLabel, 3, 2);

        formGrid.add(errorLabel, 2, 3);
        formGrid.add(confirmPasswordField, 2, 4);
        
        
        getContentGrid().add(titleLabel, 0, 0);
        getContentGrid().add(this.hintText, 0, 1);
        getContentGrid().add(this.formGrid, 0, 2);
        getContentGrid().add(this.footerText, 0, 3);
        
        getContentGrid().getColumnConstraints().add(LayoutConstraints.fullWidthColumn());
        getContentGrid().getRowConstraints().addAll(new RowConstraints[]{
        		LayoutConstraints.autoRow(), 
        		LayoutConstraints.autoRow(), 
        		LayoutConstraints.autoRow(), 
        		LayoutConstraints.autoRow(), 
        		LayoutConstraints.growRow()});
    }

    private void registerForm() {
        RegistrationState.INSTANCE.setCreateAccountScreenController(new PasswordCreationScreen(getNavigationBar(), usernameField, passwordField, confirmPasswordField, passwordIndicator, statusLabel));
    }

    @Override
    public void refresh() {
    	WrappingWidthBinder.bindWrappingWidthMargin32(hintText);
    	WrappingWidthBinder.bindWrappingWidthMargin32(footerText);
        RegistrationState.INSTANCE.getCreateAccountScreenController().handleNavigationAction();
    }
}
