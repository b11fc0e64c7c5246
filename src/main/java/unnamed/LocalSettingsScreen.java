/*
 * Builds the local settings step with a name field, two user-scope check boxes and a
 * sleep/hibernate block. The sleep/hibernate label, text and check box are visible only while
 * showSleepHibernate is true. That property is passed to LocalSettingsScreenController along with
 * the inputs, and nothing in this class sets it. Construction binds texts, styles, lays out and
 * registers the controller in RegistrationState; refresh sets the wrap width of the explanatory
 * text and delegates to that controller.
 */
package unnamed;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;

/**
 * Local settings screen of the registration wizard.
 */
public class LocalSettingsScreen extends RegistrationScreen {

    private final Label titleLabel = new Label();

    private final Label nameLabel = new Label();
    private final Label usersLabel = new Label();
    private final Label sleepHibernateLabel = new Label();
    private final Text sleepHibernateText = new Text();

    private final TextField nameField = new TextField();
    /**
     * These are two separate check boxes, not a toggle group, and nothing here makes them mutually
     * exclusive.
     */
    private final CheckBox allUsersCheckBox = new CheckBox();
    private final CheckBox currentUserCheckBox = new CheckBox();
    private final CheckBox disableSleepHibernateCheckBox = new CheckBox();
    /**
     * Starts false, so the sleep/hibernate nodes are hidden until a holder of this property sets
     * it; this class only reads it through bindings.
     */
    private final BooleanProperty showSleepHibernate = new SimpleBooleanProperty();

    private final GridPane formGrid = new GridPane();

    public LocalSettingsScreen() {
        bindTexts();
        applyStyleClasses();
        layoutNodes();
        registerController();
    }

    private void bindTexts() {
        titleLabel.textProperty().bind(Messages.LOCAL_SETTINGS_TITLE.textBinding());
        nameLabel.textProperty().bind(Messages.LOCAL_SETTINGS_NAME_LABEL.textBinding());
        usersLabel.textProperty().bind(Messages.LOCAL_SETTINGS_PORT_LABEL.textBinding());
        sleepHibernateLabel.textProperty().bind(Messages.LOCAL_SETTINGS_ADVANCED_LABEL.textBinding());
        allUsersCheckBox.textProperty().bind(Messages.LOCAL_SETTINGS_OPTION_ONE.textBinding());
        currentUserCheckBox.textProperty().bind(Messages.LOCAL_SETTINGS_OPTION_TWO.textBinding());
        disableSleepHibernateCheckBox.textProperty().bind(Messages.LOCAL_SETTINGS_OPTION_THREE.textBinding());
        sleepHibernateText.textProperty().bind(Messages.LOCAL_SETTINGS_ADVANCED_TEXT.textBinding());
    }

    private void applyStyleClasses() {
        StyleClasses.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses.addFormGridStyle(formGrid.getStyleClass());
        StyleClasses.addFieldLabelStyle(nameLabel.getStyleClass());
        StyleClasses.addFieldLabelStyle(usersLabel.getStyleClass());
        StyleClasses.addFieldLabelStyle(sleepHibernateLabel.getStyleClass());
        StyleClasses.addTextFieldStyle(nameField.getStyleClass());
        StyleClasses.addCheckBoxStyle(allUsersCheckBox.getStyleClass());
        StyleClasses.addCheckBoxStyle(currentUserCheckBox.getStyleClass());
        StyleClasses.addCheckBoxStyle(disableSleepHibernateCheckBox.getStyleClass());
        StyleClasses.addBodyTextStyle(sleepHibernateText.getStyleClass());
    }

    private void layoutNodes() {
        // Binding visible alone hides the nodes, but GridPane still lays them out because managed
        // is not bound, so their rows keep their space.
        sleepHibernateLabel.visibleProperty().bind(showSleepHibernate);
        sleepHibernateText.visibleProperty().bind(showSleepHibernate);
        disableSleepHibernateCheckBox.visibleProperty().bind(showSleepHibernate);

        // Form rows 0 to 7: name label, name field, users label, the two user check boxes, then
        // the sleep label, sleep text and sleep check box.
        int gridRow = 0;
        formGrid.add(nameLabel, 0, gridRow++);
        formGrid.add(nameField, 0, gridRow++);
        formGrid.add(usersLabel, 0, gridRow++);
        formGrid.add(allUsersCheckBox, 0, gridRow++);
        formGrid.add(currentUserCheckBox, 0, gridRow++);
        formGrid.add(sleepHibernateLabel, 0, gridRow++);
        formGrid.add(sleepHibernateText, 0, gridRow++);
        formGrid.add(disableSleepHibernateCheckBox, 0, gridRow);

        // The counter is reset and reused for the content grid: the title in row 0, the form grid
        // in row 1 and a fill row after them.
        gridRow = 0;
        getContentGrid().add(titleLabel, 0, gridRow++);
        getContentGrid().add(formGrid, 0, gridRow);
        getContentGrid().getColumnConstraints().add(LayoutConstraints.createColumn());
        getContentGrid().getRowConstraints().addAll(LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createFillRow());
    }
    
    private void registerController() {
        // Every input node and the visibility property go to the controller, and this screen keeps
        // no other record of the entered values.
        RegistrationState.INSTANCE.setLocalSettingsScreenController(new LocalSettingsScreenController(getNavigationBar(), nameField, allUsersCheckBox, currentUserCheckBox, disableSleepHibernateCheckBox, showSleepHibernate));
    }

    @Override
    public void refresh() {
        WrappingWidthBinder.bindWrappingWidthMargin62(sleepHibernateText);
        RegistrationState.INSTANCE.getLocalSettingsScreenController().handleNavigationAction();
    }
}
