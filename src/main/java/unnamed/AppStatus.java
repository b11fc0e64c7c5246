package unnamed;

/**
 * The application's status as the status indicator shows it.
 */
public enum AppStatus {
    /**
     * StatusIndicator starts here.
     */
    IDLE,
    REGISTERING,
    AWAITING_REGISTRATION
}
