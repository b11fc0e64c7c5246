package unnamed;

/**
 * The environment the wizard runs in: the account client, the edition, and whether it runs as a
 * service (the system property {@value #SERVICE_MODE_PROPERTY}; not by default).
 */
public enum AppEnvironment {
    INSTANCE;

    public static final String SERVICE_MODE_PROPERTY = "filehopper.service";

    /**
     * A single client, shared for the life of the process.
     */
    private final AccountClient accountClient = new AccountClient();

    public AccountClient getAccountClient() {
        return accountClient;
    }

    public boolean isDesktopCompanion() {
        // ProductEdition.CURRENT is fixed when that class loads; later property changes do not
        // affect it.
        return ProductEdition.CURRENT == ProductEdition.COMPANION;
    }

    public boolean isServiceMode() {
        // Read on each call. True only when the property is "true", ignoring case.
        return Boolean.getBoolean(SERVICE_MODE_PROPERTY);
    }
}
