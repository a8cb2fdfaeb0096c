package com.bellavia.ordering.network.model.auth;

/**
 * Answer of a password change from the profile: whether the new password was set.
 */
public class UpdatePasswordResponse {
    public boolean isSuccess;
}
