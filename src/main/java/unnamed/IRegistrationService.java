/*
 * Declares the registration's calls for finding, checking and registering accounts; each takes or
 * returns an Account, and every call except notifyRegistrationComplete may throw ServiceException
 * when the gateway call fails.
 */
package unnamed;

import com.ralvotec.model.Account;

/**
 * The registration's calls to the account gateway.
 */
public interface IRegistrationService {
    void notifyRegistrationComplete();

    Account getAccountByActivationCode(String activationCode) throws ServiceException;

    Account getAccountByEmail(String email) throws ServiceException;

    void resetPassword(Account account) throws ServiceException;

    boolean verifyAccount(Account account) throws ServiceException;

    boolean registerMachine(Account account, String machineName) throws ServiceException;

    boolean authenticateAccount(Account account) throws ServiceException;
}
