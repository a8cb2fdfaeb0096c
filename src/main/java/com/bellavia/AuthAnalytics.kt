package com.bellavia

/**
 * Tracks the sign-in events (AuthManager's authAnalytics).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface AuthAnalytics
