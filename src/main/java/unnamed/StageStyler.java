package unnamed;

import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * Gives a stage the wizard's look: no system decorations (a DecoratedStage draws its own title bar)
 * and the wizard's stylesheet.
 */
public final class StageStyler {
    private StageStyler() { }

    public static void style(Stage stage) {
        // Allowed only before the stage is first shown.
        stage.initStyle(StageStyle.UNDECORATED);
        // The stage needs a scene already; wizard.css is resolved beside this class.
        stage.getScene().getStylesheets().add(StageStyler.class.getResource("wizard.css").toExternalForm());
    }
}
