package com.bellavia

import com.bellavia.SessionApi

/**
 * Manages the sign-in (ServiceFactory2 7) with the sign-in service and its stores, cache and analytics.
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class AuthManager(
    val authApi: SessionApi,
    val authStateStore: AuthStateStore,
    val authTokenStore: AuthTokenStore,
    val authCache: AuthCache,
    val authAnalytics: AuthAnalytics,
)
