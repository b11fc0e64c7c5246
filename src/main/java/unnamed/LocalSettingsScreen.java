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
    private final Label portLabel = new Label();
    private final Label advancedLabel = new Label();
    private final Text advancedText = new Text();

    private final TextField nameField = new TextField();
    private final CheckBox optionOneCheckBox = new CheckBox();
    private final CheckBox optionTwoCheckBox = new CheckBox();
    private final CheckBox optionThreeCheckBox = new CheckBox();
    private final BooleanProperty advancedProperty = new SimpleBooleanProperty();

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
        portLabel.textProperty().bind(Messages.LOCAL_SETTINGS_PORT_LABEL.textBinding());
        advancedLabel.textProperty().bind(Messages.LOCAL_SETTINGS_ADVANCED_LABEL.textBinding());
        optionOneCheckBox.textProperty().bind(Messages.LOCAL_SETTINGS_OPTION_ONE.textBinding());
        optionTwoCheckBox.textProperty().bind(Messages.LOCAL_SETTINGS_OPTION_TWO.textBinding());
        optionThreeCheckBox.textProperty().bind(Messages.LOCAL_SETTINGS_OPTION_THREE.textBinding());
        advancedText.textProperty().bind(Messages.LOCAL_SETTINGS_ADVANCED_TEXT.textBinding());
    }

    private void applyStyleClasses() {
        StyleClasses2.addTitleStyle(titleLabel.getStyleClass());
        StyleClasses2.addFormGridStyle(formGrid.getStyleClass());
        StyleClasses2.addFieldLabelStyle(nameLabel.getStyleClass());
        StyleClasses2.addFieldLabelStyle(portLabel.getStyleClass());
        StyleClasses2.addFieldLabelStyle(advancedLabel.getStyleClass());
        StyleClasses2.addTextFieldStyle(nameField.getStyleClass());
        StyleClasses2.addCheckBoxStyle(optionOneCheckBox.getStyleClass());
        StyleClasses2.addCheckBoxStyle(optionTwoCheckBox.getStyleClass());
        StyleClasses2.addCheckBoxStyle(optionThreeCheckBox.getStyleClass());
        StyleClasses2.addBodyTextStyle(advancedText.getStyleClass());
    }

    private void layoutNodes() {
        advancedLabel.visibleProperty().bind(advancedProperty);
        advancedText.visibleProperty().bind(advancedProperty);
        optionThreeCheckBox.visibleProperty().bind(advancedProperty);

        int gridRow = 0;
        formGrid.add(nameLabel, 0, gridRow++);
        formGrid.add(nameField, 0, gridRow++);
        formGrid.add(portLabel, 0, gridRow++);
        formGrid.add(optionOneCheckBox, 0, gridRow++);
        formGrid.add(optionTwoCheckBox, 0, gridRow++);
        formGrid.add(advancedLabel, 0, gridRow++);
        formGrid.add(advancedText, 0, gridRow++);
        formGrid.add(optionThreeCheckBox, 0, gridRow);

        gridRow = 0;
        getContentGrid().add(titleLabel, 0, gridRow++);
        getContentGrid().add(formGrid, 0, gridRow);
        getContentGrid().getColumnConstraints().add(LayoutConstraints.createColumn());
        getContentGrid().getRowConstraints().addAll(LayoutConstraints.createRow(), LayoutConstraints.createRow(), LayoutConstraints.createFillRow());
    }
    
    private void registerController() {
        RegistrationState.INSTANCE.setLocalSettingsScreenController(new LocalSettingsScreen2(getNavigationBar(), nameField, optionOneCheckBox, optionTwoCheckBox, optionThreeCheckBox, advancedProperty));
    }

    @Override
    public void refresh() {
        WrappingWidthBinder.bindWrappingWidthMargin62(advancedText);
        RegistrationState.INSTANCE.getLocalSettingsScreenController().handleNavigationAction();
    }
}
