/*
 * Builds the new-account step that asks for a username: a title and body above a small form grid
 * with the username label and field. It binds the localized texts and prompt, styles and lays out
 * the nodes, and then registers a UsernameScreen built from the navigation bar and the username
 * field in RegistrationState. refresh sets the body's wrap width and delegates to that controller.
 */
package unnamed;

import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;

/**
 * Username entry screen for a new account.
 */
public class NewAccountUsernameScreen extends RegistrationScreen {

    private final Label titleLabel = new Label();
    private final Text bodyText = new Text();

    private final Label usernameLabel = new Label();
    private final TextField usernameField = new TextField();

    private final GridPane formGrid = new GridPane();

    public NewAccountUsernameScreen() {
        bindTexts();
        applyStyleClasses();
        layoutNodes();
        registerController();
    }
    
    private void bindTexts() {
        titleLabel.textProperty().bind(Messages.NEW_ACCOUNT_TITLE.textBinding());
        bodyText.textProperty().bind(Messages.NEW_ACCOUNT_BODY.textBinding());
        usernameLabel.textProperty().bind(Messages.NEW_ACCOUNT_USERNAME_LABEL.textBinding());
        usernameField.promptTextProperty().bind(Messages.NEW_ACCOUNT_USERNAME_PROMPT.textBinding());
    }

    private void applyStyleClasses() {
        StyleClasses.addFormGridStyle(formGrid.getStyleClass());
        StyleClasses.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses.addFieldLabelStyle(usernameLabel.getStyleClass());
        StyleClasses.addBodyTextStyle(bodyText.getStyleClass());
        StyleClasses.addTextFieldStyle(usernameField.getStyleClass());
    }

    /**
     * In the form grid the label sits in row 0 and the field in row 1. The counter is then reset
     * for the content grid: title 0, body 1, form 2, with the fourth row constraint as the fill
     * row.
     */
    private void layoutNodes() {
        int gridRow = 0;
        formGrid.add(usernameLabel, 0, gridRow++);
        formGrid.add(usernameField, 0, gridRow);

        gridRow = 0;
        getContentGrid().add(titleLabel, 0, gridRow++);
        getContentGrid().add(bodyText, 0, gridRow++);
        getContentGrid().add(formGrid, 0, gridRow++);
        getContentGrid().getColumnConstraints().add(LayoutConstraints.createColumn());
        getContentGrid().getRowConstraints().addAll(LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createFillRow());
    }
    
    private void registerController() {
        // The controller receives the displayed field instance itself, not a copy of its text.
        RegistrationState.INSTANCE.setNewAccountUsernameScreenController(new UsernameScreen(getNavigationBar(), usernameField));
    }

    @Override
    public void refresh() {
        WrappingWidthBinder.bindWrappingWidthMargin32(bodyText);
        RegistrationState.INSTANCE.getNewAccountUsernameScreenController().handleNavigationAction();
    }

}
