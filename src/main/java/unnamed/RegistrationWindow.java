/*
 * Wraps a stage in a DecoratedStage with the wizard style and lays the given contents out below a
 * title-bar row. The stage title is bound to the branding title, and the contents are nested in a
 * StackPane placed in row 1 of the decorated stage's grid.
 */
package unnamed;

import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

public class RegistrationWindow {
    private final Stage registrationStage;
    private final DecoratedStage stageDialog;
    private final GridPane stageContents;
    
    private final StackPane contentPane = new StackPane(); 

    public RegistrationWindow(Stage registrationStage, GridPane stageContents) {
        this.registrationStage = registrationStage;
        this.stageContents = stageContents;
        
        // Created before configureStage and layoutContents, which both use it.
        stageDialog = new DecoratedStage(registrationStage, false, true);
        
        configureStage();
        layoutContents();
    }
    
    private void configureStage() {
        StageStyler.style(registrationStage);
        stageDialog.addStyleClass("wizard");
    }
    
    private void layoutContents() {
        // Nest the contents in a StackPane placed below the title row
        contentPane.getChildren().add(stageContents);
        // A bound title follows branding changes, and calling setTitle on the stage while it is
        // bound would throw.
        registrationStage.titleProperty().bind(Branding.INSTANCE.titleProperty());
        stageDialog.getContentGrid().getRowConstraints().addAll(
                LayoutConstraints.createTitleBarRow());

        // Column 0, row 1: the row below the title-bar row added above.
        stageDialog.getContentGrid().add(contentPane, 0, 1);
    }
    
    public DecoratedStage getStageDialog() {
        return stageDialog;
    }
}
