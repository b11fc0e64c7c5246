package unnamed;

/**
 * Told when the registration is complete.
 */
public interface RegistrationListener {
    /**
     * Takes no arguments, so any result has to be read from elsewhere.
     */
    void onRegistrationComplete();
}
