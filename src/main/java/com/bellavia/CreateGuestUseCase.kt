package com.bellavia

/**
 * Signs a guest account up (the meal builder's step before a first meal is saved with no one
 * signed in), as AccountManager.createGuestUser did with the legacy service: the guest's fixed
 * details, and on success the session token is stored where TokenProvider reads it.
 */
class CreateGuestUseCase(
    private val authApiClient: AuthApiClient,
    private val tokenProvider: TokenProvider,
) : UseCase<Unit, ApiResult<Boolean>>() {
    override suspend fun execute(params: Unit): ApiResult<Boolean> {
        // A guest who signed up before (its first meal) keeps that session and its bag.
        if (!tokenProvider.getToken().isNullOrEmpty()) return ApiSuccess(true)
        return when (val result = authApiClient.signUp(GUEST_USER_EMAIL, GUEST_USER_FIRST_NAME, "", GUEST_USER_PHONE, "", null, true)) {
            is ApiSuccess -> {
                tokenProvider.storage.putString("KEY_TOKEN", result.data.jwt)
                ApiSuccess(true)
            }
            is Failure -> result
        }
    }

    companion object {
        const val GUEST_USER_FIRST_NAME = "Guest"
        const val GUEST_USER_PHONE = "5555555555"
        const val GUEST_USER_EMAIL = "GuestUser@guest.example"
    }
}
