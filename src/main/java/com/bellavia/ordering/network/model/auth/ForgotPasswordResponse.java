package com.bellavia.ordering.network.model.auth;

/**
 * Answer of a forgot-password request (the reset link is e-mailed): whether it was accepted.
 */
public class ForgotPasswordResponse {
    public boolean isSuccess;
}
