/*
 * Lays out a Close button on the left, a growing spacer, then Back, Next and Finish on the right,
 * with texts bound from Messages. Screens set the handlers they need and then call refresh, which
 * hides the rest; until refresh runs, every button stays visible whatever its handler.
 */
package unnamed;

import java.util.Arrays;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

/**
 * The Back, Next, Finish and Close buttons at the foot of a wizard screen.
 */
public class NavigationBar extends HBox {
    private final Button closeButton = new Button();
    private final Button backButton = new Button();
    private final Button nextButton = new Button();
    private final Button finishButton = new Button();

    public NavigationBar() {
        closeButton.textProperty().bind(Messages.NAVIGATION_CLOSE.textBinding());
        backButton.textProperty().bind(Messages.NAVIGATION_BACK.textBinding());
        nextButton.textProperty().bind(Messages.NAVIGATION_NEXT.textBinding());
        finishButton.textProperty().bind(Messages.NAVIGATION_FINISH.textBinding());
        final Region spacer = new Region();
        // The spacer takes all extra width, pushing the three navigation buttons against the right
        // edge.
        HBox.setHgrow(spacer, Priority.ALWAYS);
        getChildren().addAll(closeButton, spacer, backButton, nextButton, finishButton);
        getStyleClass().add("navigation-bar");
    }

    /**
     * Back and Next are exposed as controls, for instance to disable them; Close and Finish are
     * reached only through their handlers.
     */
    public Button getBackButton() {
        return backButton;
    }

    public Button getNextButton() {
        return nextButton;
    }

    public void setOnBack(EventHandler<ActionEvent> handler) {
        backButton.setOnAction(handler);
    }

    public void setOnNext(EventHandler<ActionEvent> handler) {
        nextButton.setOnAction(handler);
    }

    public void setOnFinish(EventHandler<ActionEvent> handler) {
        finishButton.setOnAction(handler);
    }

    public void setCloseAction(EventHandler<ActionEvent> handler) {
        closeButton.setOnAction(handler);
    }

    // shows only the buttons that have an action; Close is always shown
    public void refresh() {
        // Close is not in this list, so its visibility never changes.
        Arrays.asList(backButton, nextButton, finishButton).forEach(button -> {
            button.setVisible(button.getOnAction() != null);
            // Unmanaged buttons take no space, so the visible ones close up instead of leaving
            // gaps; with only Next set, Back and Finish vanish and Next sits at the right edge.
            button.setManaged(button.isVisible());
        });
    }
}
