/*
 * Wraps a JavaFX Alert whose buttons are fixed by the constructor used, and maps the button
 * pressed back to an Answer. The first form is a confirmation with texts bound from Messages; the
 * second is a warning with plain strings and custom Back and Next buttons. Call setOwner before
 * getResult, since the owner must be set before the dialog is shown.
 */
package unnamed;

import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.stage.Window;

/**
 * A modal question: OK and Cancel, or two named buttons, the first answering BACK and the other NEXT.
 */
public class ConfirmDialog {
    public enum Answer {
        OK,
        CANCEL,
        BACK,
        NEXT
    }

    private final Alert alert;
    private final ButtonType backButton;

    public ConfirmDialog(Messages title, Messages text, boolean resizable) {
        alert = new Alert(Alert.AlertType.CONFIRMATION, "", ButtonType.OK, ButtonType.CANCEL);
        alert.headerTextProperty().bind(title.textBinding());
        alert.contentTextProperty().bind(text.textBinding());
        // Null here, so no result can match it and the first form never answers BACK.
        backButton = null;
        init(resizable);
    }

    public ConfirmDialog(String title, String text, boolean resizable, String backText, String nextText) {
        backButton = new ButtonType(backText, ButtonData.BACK_PREVIOUS);
        alert = new Alert(Alert.AlertType.WARNING, text, backButton, new ButtonType(nextText, ButtonData.NEXT_FORWARD));
        alert.setHeaderText(title);
        init(resizable);
    }

    private void init(boolean resizable) {
        alert.titleProperty().bind(Branding.INSTANCE.titleProperty());
        alert.setResizable(resizable);
    }

    public void setOwner(Window owner) {
        alert.initOwner(owner);
    }

    // shows the question, waits and gives the answer
    public Answer getResult() {
        final Optional<ButtonType> result = alert.showAndWait();
        // Closing the dialog without pressing a button gives an empty result, counted as CANCEL.
        if (!result.isPresent() || result.get() == ButtonType.CANCEL) {
            return Answer.CANCEL;
        }
        if (result.get() == ButtonType.OK) {
            return Answer.OK;
        }
        // Only the second form reaches this point; its Back button is matched by identity, and any
        // other button, its Next, gives NEXT.
        return result.get() == backButton ? Answer.BACK : Answer.NEXT;
    }
}
