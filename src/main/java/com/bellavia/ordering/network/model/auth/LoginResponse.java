package com.bellavia.ordering.network.model.auth;

/**
 * Answer of a login: whether it succeeded and, if so, the session token (JWT) that later calls
 * send.
 */
public class LoginResponse {
    public boolean isSuccess;
    public String jwt;
}
