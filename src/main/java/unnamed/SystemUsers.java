/*
 * Gives the current user's login name from the JVM's user.name property.
 */
package unnamed;

public final class SystemUsers {
    private SystemUsers() { }

    public static String getCurrentUserName() {
        return System.getProperty("user.name");
    }
}
