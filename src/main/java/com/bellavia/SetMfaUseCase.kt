package com.bellavia

/**
 * Sets the customer's multi-factor authentication (ServiceFactory2 10) through [authRepository].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class SetMfaUseCase(
    val authRepository: AuthRepository,
)
