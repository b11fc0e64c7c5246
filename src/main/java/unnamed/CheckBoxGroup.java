package unnamed;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.CheckBox;

/**
 * Check boxes of which one is selected at a time: selecting one unselects the others,
 * and the selected one stays selected until another is.
 */
public class CheckBoxGroup {
    private final ObservableList<CheckBox> checkBoxes = FXCollections.observableArrayList();

    public CheckBoxGroup() {
        // Only added boxes get a listener; removing a box from the list leaves its listener
        // attached.
        checkBoxes.addListener((ListChangeListener<CheckBox>) change -> {
            while (change.next()) {
                change.getAddedSubList().forEach(checkBox -> checkBox.selectedProperty()
                        .addListener((observable, wasSelected, selected) -> select(checkBox, selected)));
            }
        });
    }

    public ObservableList<CheckBox> getCheckBoxes() {
        return checkBoxes;
    }

    private void select(CheckBox checkBox, boolean selected) {
        if (selected) {
            // Unselecting the others calls select again with false. That call finds this box
            // selected and does nothing.
            checkBoxes.stream().filter(other -> other != checkBox).forEach(other -> other.setSelected(false));
        } else if (checkBoxes.stream().noneMatch(CheckBox::isSelected)) {
            checkBox.setSelected(true);
        }
    }
}
