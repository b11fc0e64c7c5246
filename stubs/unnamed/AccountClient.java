/*
 * STAND-IN for the account client of the Northwind account gateway, a sign-in and licence service
 * that is not rebuilt here. It answers from what GatewayClient knows. As a licence server it always
 * refuses: every activation code is invalid, and no account it gives is valid (licensed).
 */
package unnamed;

import com.ralvotec.model.Account;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AccountClient {
    private static final Logger LOGGER = LogManager.getLogger(AccountClient.class);

    private final GatewayClient gateway = GatewayClient.INSTANCE;
    private final SecureRandom random = new SecureRandom();

    public Account findByActivationCode(String activationCode) throws ServiceException {
        gateway.connect();
        final Account account = new Account();
        account.setValid(false);
        return account;
    }

    // a registered account for a listed email, else an unregistered one
    public Account findByEmail(String email) throws ServiceException {
        final Account account = new Account();
        account.setUsername(email);
        if (gateway.passwordOf(email) != null) {
            account.setRegistered(true);
            account.setRegistrationId(registrationIdOf(email));
            synchronized (gateway) {
                account.getMachines().putAll(gateway.machinesOf(email));
            }
        }
        account.setValid(false);
        return account;
    }

    public void resetPassword(String username) throws ServiceException {
        if (gateway.passwordOf(username) == null) {
            throw new ServiceException("Unknown user " + username);
        }
        LOGGER.info("Password reset instructions sent to {}", username);
    }

    public boolean verifyAccount(Account account) throws ServiceException {
        return gateway.passwordOf(account.getUsername()) != null
                && registrationIdOf(account.getUsername()).equals(account.getRegistrationId());
    }

    // records the machine with the account, unless the account has a machine of that name
    public boolean addMachine(Account account, String machineName) throws ServiceException {
        synchronized (gateway) {
            final Map<String, String> accountMachines = gateway.machinesOf(account.getUsername());
            if (accountMachines.containsValue(machineName)) {
                return false;
            }
            final String machineIdentifier = UUID.randomUUID().toString();
            accountMachines.put(machineIdentifier, machineName);
            account.getMachines().put(machineIdentifier, machineName);
            account.setMachineIdentifier(machineIdentifier);
            return true;
        }
    }

    // gives the account its keys
    public void activate(Account account) throws ServiceException {
        gateway.connect();
        final byte[] encryptionKey = new byte[32];
        random.nextBytes(encryptionKey);
        account.setAccountKey(UUID.randomUUID().toString());
        account.setClientId(UUID.nameUUIDFromBytes(("client:" + account.getUsername()).getBytes(StandardCharsets.UTF_8)).toString());
        account.setEncryptionKey(HexFormat.of().formatHex(encryptionKey));
    }

    public boolean authenticate(Account account) throws ServiceException {
        final String password = gateway.passwordOf(account.getUsername());
        return password != null && password.equals(account.getPassword());
    }

    private static String registrationIdOf(String email) {
        return UUID.nameUUIDFromBytes(("registration:" + email).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
