/*
 * Builds the stage's scene once, in the constructor: a StackPane root over a grid whose single
 * column fills the width and whose row 0 holds a label bound to the stage title. Callers add their
 * own rows through getContentGrid and style classes to the root. Constructing one replaces any
 * scene the stage already had.
 */
package unnamed;

import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

/**
 * A stage with its own title bar: its content grid holds the stage's title in row 0.
 * The title bar moves the stage when it is movable.
 */
public class DecoratedStage {
    private final Stage stage;
    private final GridPane contentGrid = new GridPane();
    private final StackPane root = new StackPane(contentGrid);
    /**
     * Where the press landed relative to the stage's top-left corner, kept so the stage follows
     * the mouse without jumping.
     */
    private double dragOffsetX;
    private double dragOffsetY;

    public DecoratedStage(Stage stage, boolean resizable, boolean movable) {
        this.stage = stage;
        final Label titleBar = new Label();
        titleBar.textProperty().bind(stage.titleProperty());
        titleBar.getStyleClass().add("title-bar");
        titleBar.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
        contentGrid.add(titleBar, 0, 0);
        contentGrid.getColumnConstraints().add(LayoutConstraints.createColumn());
        if (movable) {
            titleBar.setOnMousePressed(event -> {
                dragOffsetX = event.getScreenX() - stage.getX();
                dragOffsetY = event.getScreenY() - stage.getY();
            });
            titleBar.setOnMouseDragged(event -> {
                // For example, pressing at screen x 500 on a stage at x 300 stores 200, and
                // dragging to 650 moves the stage to 450.
                stage.setX(event.getScreenX() - dragOffsetX);
                stage.setY(event.getScreenY() - dragOffsetY);
            });
        }
        stage.setResizable(resizable);
        stage.setScene(new Scene(root));
    }

    public GridPane getContentGrid() {
        return contentGrid;
    }

    public void addStyleClass(String styleClass) {
        root.getStyleClass().add(styleClass);
    }

    /**
     * Returns the same stage as getStage.
     */
    public Stage getWindow() {
        return stage;
    }

    public Stage getStage() {
        return stage;
    }

    public void show() {
        stage.show();
    }
}
