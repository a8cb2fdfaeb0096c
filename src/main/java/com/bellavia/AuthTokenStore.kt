package com.bellavia

/**
 * Keeps the session tokens (AuthManager's authTokenStore).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface AuthTokenStore
