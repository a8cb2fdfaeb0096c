package com.bellavia.ordering.network.model.auth;

/**
 * Answer of a password reset with a one-time password: whether the new password was set.
 */
public class ResetPasswordResponse {
    public boolean isSuccess;
}
