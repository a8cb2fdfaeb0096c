package com.bellavia

/**
 * The sign-in role of LoginRepository (ServiceFactory2 9, which imports it under that name; elsewhere LoginRepository is FetchPlaceUseCase): signs in through [authRepository].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class AuthLoginRepository(
    val authRepository: AuthRepository,
)
