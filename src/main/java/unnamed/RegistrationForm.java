/*
 * Builds the account-creation screen: four controls in the inherited content grid, one of them a
 * nested grid holding the username, password and confirm-password inputs. The constructor binds
 * texts, adds style classes, places nodes and then hands the input controls to a controller stored
 * in RegistrationState. refresh later reapplies text wrapping and delegates to that stored
 * controller, so it relies on the constructor having registered it.
 */
package unnamed;

import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;

public class RegistrationForm extends RegistrationScreen {

    private final Label titleLabel = new Label();
    private final Text hintText = new Text();
    private final Label usernameLabel = new Label();
    private final Label passwordLabel = new Label();
    private final Label passwordIndicator = new Label();
    private final Label statusLabel = new Label();
    private final Label confirmPasswordLabel = new Label();
    private final Text footerText = new Text();
    private final TextField usernameField = new TextField();
    private final PasswordField passwordField = new PasswordField();
    private final PasswordField confirmPasswordField = new PasswordField();
    private final GridPane formGrid = new GridPane();

    /**
     * Order matters: styleNodes gives statusLabel its empty text before layout, and
     * registerController runs last so the controller receives controls that are already placed in
     * the grid.
     */
    public RegistrationForm() {
        bindLabels();
        styleNodes();
        layoutNodes();
        registerController();
    }

    /**
     * Bound text properties track their message bindings, so calling setText on these six nodes
     * afterwards would fail; change the message instead.
     */
    private void bindLabels() {
        titleLabel.textProperty().bind(Messages.CREATE_ACCOUNT_TITLE.textBinding());
        hintText.textProperty().bind(Messages.CREATE_ACCOUNT_HINT.textBinding());
        usernameLabel.textProperty().bind(Messages.USERNAME_LABEL.textBinding());
        passwordLabel.textProperty().bind(Messages.PASSWORD_LABEL.textBinding());
        confirmPasswordLabel.textProperty().bind(Messages.CONFIRM_PASSWORD_LABEL.textBinding());
        footerText.textProperty().bind(Messages.CREATE_ACCOUNT_FOOTER.textBinding());
    }

    private void styleNodes() {
        StyleClasses.addFormGridStyle(formGrid.getStyleClass());
        StyleClasses.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses.addFieldLabelStyle(usernameLabel.getStyleClass());
        StyleClasses.addFieldLabelStyle(passwordLabel.getStyleClass());
        StyleClasses.addFieldLabelStyle(confirmPasswordLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(hintText.getStyleClass());
        StyleClasses.addBodyTextStyle(footerText.getStyleClass());
        StyleClasses.addTextFieldStyle(usernameField.getStyleClass());
        StyleClasses.addTextFieldStyle(passwordField.getStyleClass());
        StyleClasses.addTextFieldStyle(confirmPasswordField.getStyleClass());
        StyleClasses.addStatusStyle(statusLabel.getStyleClass());
        // statusLabel is not bound, so setText works here. The 64-pixel minimum keeps column 3
        // from collapsing while the status is empty.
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
        
        // The status sits in column 3 directly under the password indicator, between the password
        // row and the confirm rows.
        formGrid.add(statusLabel, 3, 2);

        formGrid.add(confirmPasswordLabel, 2, 3);
        formGrid.add(confirmPasswordField, 2, 4);
        
        
        getContentGrid().add(titleLabel, 0, 0);
        getContentGrid().add(this.hintText, 0, 1);
        getContentGrid().add(this.formGrid, 0, 2);
        getContentGrid().add(this.footerText, 0, 3);
        
        getContentGrid().getColumnConstraints().add(LayoutConstraints.createColumn());
        // Five row constraints for four children; the fifth row holds no node.
        getContentGrid().getRowConstraints().addAll(
        		LayoutConstraints.createRow(), 
        		LayoutConstraints.createRow(), 
        		LayoutConstraints.createRow(), 
        		LayoutConstraints.createRow(), 
        		LayoutConstraints.createFillRow());
    }

    private void registerController() {
        // The controller gets these exact control instances, so it reads and updates the fields
        // and labels shown on this screen.
        RegistrationState.INSTANCE.setCreateAccountScreenController(new PasswordCreationScreen(getNavigationBar(), usernameField, passwordField, confirmPasswordField, passwordIndicator, statusLabel));
    }

    @Override
    public void refresh() {
    	// Wrapping widths are rebound on every refresh, before the controller's navigation
    	// handling runs.
    	WrappingWidthBinder.bindWrappingWidthMargin32(hintText);
    	WrappingWidthBinder.bindWrappingWidthMargin32(footerText);
        RegistrationState.INSTANCE.getCreateAccountScreenController().handleNavigationAction();
    }
}
