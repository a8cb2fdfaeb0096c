package com.bellavia

/**
 * Keeps the sign-in state (AuthManager's authStateStore).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface AuthStateStore
