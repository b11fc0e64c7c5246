/*
 * Builds the wizard screen about the initial backup set: a title, a notification, a body, two
 * prefixed lines and a footer, stacked in one column. Construction binds localized texts, styles
 * the nodes, lays them out and registers an AccountTypeScreen built from the navigation bar in
 * RegistrationState. Unlike the other screens, it also rebinds the navigation bar's next and back
 * button texts. refresh sets wrapping widths on the four wrapping Text nodes and delegates to the
 * registered controller.
 */
package unnamed;

import javafx.scene.control.Label;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * Initial backup set screen of the registration wizard.
 */
public class InitialBackupScreen extends RegistrationScreen {

    /**
     * Appended to each prefix so that the prefix and the text following it in the same TextFlow
     * are separated by one space.
     */
    private final static String SPACE = " ";

    private final Label titleLabel = new Label();
    private final Label notificationLabel = new Label();
    private final Text bodyText = new Text();

    private final Text selectedText = new Text();
    private final Text chooseText = new Text();
    private final Text footerText = new Text();
    private final Text selectedPrefix = new Text();
    private final Text choosePrefix = new Text();

    public InitialBackupScreen() {
        bindTexts();
        applyStyleClasses();
        layoutNodes();
        registerController();
    }

    private void bindTexts() {
        titleLabel.textProperty().bind(Messages.INITIAL_BACKUP_TITLE.textBinding());
        notificationLabel.textProperty().bind(Messages.INITIAL_BACKUP_NOTIFICATION.textBinding());
        bodyText.textProperty().bind(Messages.INITIAL_BACKUP_BODY.textBinding());
        // concat builds a derived binding, so the trailing space stays in place when the localized
        // prefix changes: a prefix P is displayed as P followed by a space.
        selectedPrefix.textProperty().bind(Messages.INITIAL_BACKUP_SELECTED_PREFIX.textBinding().concat(SPACE));
        selectedText.textProperty().bind(Messages.INITIAL_BACKUP_SELECTED.textBinding());
        choosePrefix.textProperty().bind(Messages.INITIAL_BACKUP_CHOOSE_PREFIX.textBinding().concat(SPACE));
        chooseText.textProperty().bind(Messages.INITIAL_BACKUP_CHOOSE.textBinding());
        footerText.textProperty().bind(Messages.INITIAL_BACKUP_FOOTER.textBinding());

        // Replace the navigation bar's default button texts for this screen
        getNavigationBar().getNextButton().textProperty().unbind();
        getNavigationBar().getNextButton().textProperty().bind(Messages.INITIAL_BACKUP_FORWARD_BUTTON.textBinding());
        getNavigationBar().getBackButton().textProperty().unbind();
        getNavigationBar().getBackButton().textProperty().bind(Messages.INITIAL_BACKUP_BACK_BUTTON.textBinding());
    }

    private void applyStyleClasses() {
        // Here the content grid itself gets the padded style, whereas the form screens style a
        // separate form grid.
        StyleClasses.addPaddedGridStyle(getContentGrid().getStyleClass());
        StyleClasses.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses.addBackupTextStyle(bodyText.getStyleClass());
        StyleClasses.addBackupTextStyle(selectedText.getStyleClass());
        StyleClasses.addBackupTextStyle(chooseText.getStyleClass());
        StyleClasses.addBackupTextStyle(footerText.getStyleClass());
        StyleClasses.addBackupPrefixStyle(selectedPrefix.getStyleClass());
        StyleClasses.addBackupPrefixStyle(choosePrefix.getStyleClass());
        // The notification is styled through an id instead of a style-class helper, so stylesheets
        // reach it with the initial-backup-notification id selector.
        notificationLabel.setId("initial-backup-notification");
    }

    private void layoutNodes() {
        // Each TextFlow lets a prefix and its text run on as one line while each keeps its own
        // style class.
        TextFlow selectedTextFlow = new TextFlow(selectedPrefix, selectedText);
        TextFlow chooseTextFlow = new TextFlow(choosePrefix, chooseText);

        // Rows 0 to 5 hold the title, the notification, the body, the two flows and the footer;
        // the seventh row constraint is the fill row.
        int gridRow = 0;
        getContentGrid().add(titleLabel, 0, gridRow++);
        getContentGrid().add(notificationLabel, 0, gridRow++);
        getContentGrid().add(bodyText, 0, gridRow++);
        getContentGrid().add(selectedTextFlow, 0, gridRow++);
        getContentGrid().add(chooseTextFlow, 0, gridRow++);
        getContentGrid().add(footerText, 0, gridRow++);
        getContentGrid().getColumnConstraints().add(LayoutConstraints.createColumn());
        getContentGrid().getRowConstraints().addAll(LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createRow(),
                LayoutConstraints.createFillRow());
    }
    
    private void registerController() {
        // The controller receives only the navigation bar; none of this screen's text nodes are
        // handed to it.
        RegistrationState.INSTANCE.setInitialBackupSetScreenController(new AccountTypeScreen(getNavigationBar()));
    }

    @Override
    public void refresh() {
        // notificationLabel gets no wrapping binding; only the four Text nodes do.
        WrappingWidthBinder.bindWrappingWidthMargin32(bodyText);
        WrappingWidthBinder.bindWrappingWidthMargin32(selectedText);
        WrappingWidthBinder.bindWrappingWidthMargin32(chooseText);
        WrappingWidthBinder.bindWrappingWidthMargin32(footerText);
        RegistrationState.INSTANCE.getInitialBackupSetScreenController().handleNavigationAction();
    }
}
