/*
 * STAND-IN for the Northwind account gateway (RegistrationConstants.GATEWAY_URL), Northwind's sign-in
 * and licence service, which is not rebuilt here. No network: it knows the accounts listed in
 * stubs/gateway-accounts.properties (email=password), and the machines registered with them while
 * the program runs. Without a gateway address every call fails as an unreachable gateway would.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public enum GatewayClient {
    INSTANCE;

    private static final File ACCOUNTS_FILE = new File("stubs", "gateway-accounts.properties");

    // email to the machines registered with that account (machine identifier to machine name)
    private final Map<String, Map<String, String>> machines = new HashMap<>();
    private volatile String url;

    public void setUrl(String url) {
        this.url = url;
    }

    void connect() throws ServiceException {
        if (url == null) {
            throw new ServiceException("No gateway address set");
        }
    }

    // the listed password of an account, null for an account the gateway does not know
    String passwordOf(String email) throws ServiceException {
        connect();
        final Properties accounts = new Properties();
        try (Reader reader = Files.newBufferedReader(ACCOUNTS_FILE.toPath(), StandardCharsets.UTF_8)) {
            accounts.load(reader);
        } catch (IOException ex) {
            throw new ServiceException("Gateway at " + url + " unavailable: " + ex.getMessage());
        }
        return accounts.getProperty(email);
    }

    synchronized Map<String, String> machinesOf(String email) throws ServiceException {
        connect();
        return machines.computeIfAbsent(email, key -> new HashMap<>());
    }
}
