/*
 * Sets up a NavigationBar with back and next cleared and a close action that asks the active stage
 * to close; handleNavigationAction only refreshes the bar.
 */
package unnamed;

import javafx.event.ActionEvent;
import javafx.stage.WindowEvent;

public class NavigationBarController implements ScreenController {
    
    private final NavigationBar navigationBar;
    
    public NavigationBarController(NavigationBar navigationBar) {
        this.navigationBar = navigationBar;
        
        initNavigationBar();
    }
    
    /**
     * The close action fires a close request rather than closing the stage, so close-request
     * handlers on the stage run and can consume it. The active stage is looked up at click time.
     */
    private void initNavigationBar() {
        navigationBar.setOnBack(null);
        navigationBar.setOnNext(null);
        
        // Close Button
        navigationBar.setCloseAction((ActionEvent e) ->
                AppContext.INSTANCE.getActiveStage().fireEvent(new WindowEvent(AppContext.INSTANCE.getActiveStage(), WindowEvent.WINDOW_CLOSE_REQUEST)));
    }
    
    public NavigationBar getNavigationBar() {
        return navigationBar;
    }

    /**
     * Refreshes the bar so it reflects the current navigation state.
     */
    public void handleNavigationAction() {
        navigationBar.refresh();
    }
}
