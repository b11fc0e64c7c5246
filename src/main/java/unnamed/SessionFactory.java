/*
 * Creates a Session from an account key and username, passing both through unchanged.
 */
package unnamed;

import com.ralvotec.model.Session;

public class SessionFactory {
    public Session create(String accountKey, String username) {
        return new Session(accountKey, username);
    }
}
