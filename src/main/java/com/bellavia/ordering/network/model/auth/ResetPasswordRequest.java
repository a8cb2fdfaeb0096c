package com.bellavia.ordering.network.model.auth;

/**
 * Request body of a password reset: the one-time password from the reset e-mail and the new
 * password.
 */
public class ResetPasswordRequest {
    public String oneTimePassword;
    public String newPassword;

    public ResetPasswordRequest(String oneTimePassword, String newPassword) {
        this.oneTimePassword = oneTimePassword;
        this.newPassword = newPassword;
    }
}
