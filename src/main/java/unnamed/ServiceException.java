package unnamed;

/**
 * A call to the account gateway failed.
 */
public class ServiceException extends Exception {
    /**
     * Fixed serial version; change it only when the serialized form changes.
     */
    private static final long serialVersionUID = 1L;

    public ServiceException(String message) {
        super(message);
    }
}
