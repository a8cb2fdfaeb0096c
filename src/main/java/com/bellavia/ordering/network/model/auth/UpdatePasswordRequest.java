package com.bellavia.ordering.network.model.auth;

/**
 * Request body of a password change: the current password (null when none is asked for) and the
 * new one.
 */
public class UpdatePasswordRequest {
    public String oldPassword;
    public String newPassword;

    public UpdatePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
