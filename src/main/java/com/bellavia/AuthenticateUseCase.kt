package com.bellavia

/**
 * Authenticates the customer (ServiceFactory2 8) through [authRepository].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class AuthenticateUseCase(
    val authRepository: AuthRepository,
)
