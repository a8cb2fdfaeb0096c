package com.bellavia

/**
 * Caches the sign-in data (AuthManager's authCache).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface AuthCache
