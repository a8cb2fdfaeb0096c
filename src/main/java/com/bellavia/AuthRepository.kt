package com.bellavia

/**
 * The sign-in repository (AppModule's factory; ServiceFactory2 8-10 and CheckoutViewModel3 take
 * it): calls go through [authApiClient], failures to [errorReporter]. No caller calls a member
 * yet, so it has its constructor only.
 */
class AuthRepository(
    val authApiClient: AuthApiClient,
    val errorReporter: ErrorReporter,
)
