package com.gb.android.adj.models;

/**
 * This class represent a user of the application, identified by its device
 * and an optional email.
 * 
 */
public class User {

    /**
     * The email of the user.
     */
    private final String email;

    /**
     * User device uniq identifier.
     */
    private final String deviceId;

    public User(final String email, final String deviceId) {
        this.email = email;
        this.deviceId = deviceId;
    }

    public String getEmail() {
        return email;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Get the information if the user is registered. (He willed to store an
     * email address)
     * 
     * This method doesn't validate the format of the email address.
     * 
     * @return <code>true</code> if the user has a know email address, <code>false</code> if not.
     */
    public boolean isRegistered() {
        // A null or empty email means unregistered. Nothing is trimmed, so an email of only spaces
        // counts as registered.
        return ((email != null) && (email.compareToIgnoreCase("") != 0));
    }
}
