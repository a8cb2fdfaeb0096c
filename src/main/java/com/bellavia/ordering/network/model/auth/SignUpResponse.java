package com.bellavia.ordering.network.model.auth;

/**
 * Answer of a sign-up (a full account or a guest): whether it succeeded and, if so, the new
 * session token (JWT).
 */
public class SignUpResponse {
    public boolean isSuccess;
    public String jwt;
}
