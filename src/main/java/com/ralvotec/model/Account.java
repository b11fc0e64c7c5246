/*
 * Holds one account as mutable fields that the registration fills in step by step through setters,
 * with no checks or defaults: every string starts null and both flags start false. The machine map
 * is the only field built up front and has no setter, so callers add machines through the map that
 * getMachines returns.
 */
package com.ralvotec.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A Northwind account as the registration wizard knows it. The username is the account's email.
 */
public class Account {
    private String username;
    private String password;
    private String registrationId;
    private String machineName;
    // machine identifier to machine name
    private final Map<String, String> machines = new HashMap<>();
    /**
     * Starts null; RegistrationApplication creates a session only when this key is non-null, so
     * setting it changes what the finished registration reports.
     */
    private String accountKey;
    private String clientId;
    private String encryptionKey;
    private String machineIdentifier;
    private boolean registered;
    private boolean valid;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    /**
     * Returns the live map itself and never null, so entries the caller puts or removes change
     * this account directly.
     */
    public Map<String, String> getMachines() {
        return machines;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public String getMachineIdentifier() {
        return machineIdentifier;
    }

    public void setMachineIdentifier(String machineIdentifier) {
        this.machineIdentifier = machineIdentifier;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
