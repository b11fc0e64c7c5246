package unnamed;

/**
 * The controller of a wizard screen, told when its screen is shown.
 */
public interface ScreenController {
    /**
     * Runs whenever its screen is shown, so it has to cope with being called again.
     */
    void handleNavigationAction();
}
