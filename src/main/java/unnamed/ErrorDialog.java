package unnamed;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.stage.Window;

/**
 * A modal message with an OK button.
 */
public class ErrorDialog {
    public enum DialogType {
        ERROR,
        INFORMATION
    }

    private final Alert alert;

    public ErrorDialog(String text, DialogType type) {
        // No header text.
        this(null, text, type);
    }

    public ErrorDialog(String title, String text, DialogType type) {
        alert = new Alert(type == DialogType.ERROR ? Alert.AlertType.ERROR : Alert.AlertType.INFORMATION, text, ButtonType.OK);
        alert.titleProperty().bind(Branding.INSTANCE.titleProperty());
        alert.setHeaderText(title);
    }

    // shows the message and returns when it is dismissed
    public void show(Window owner) {
        // initOwner is allowed only before the first showing, so each instance can be shown once.
        alert.initOwner(owner);
        alert.showAndWait();
    }
}
