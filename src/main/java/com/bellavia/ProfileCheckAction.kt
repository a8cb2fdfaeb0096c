package com.bellavia

import com.bellavia.ProfileRepository

import com.bellavia.data.network.model.customer.Profile

class ProfileCheckAction(
    private val sessionStore: TokenProvider,
    private val profileRepository: ProfileRepository
) : UseCase<Unit, ApiResult<Boolean>>(), PlaceholderMarker2 {

    // True only when a profile exists, a non-empty token is stored and the profile's flag is not set.
    suspend fun checkProfile(unit: Unit): ApiResult<Boolean> {
        // A null profile gives false without reading the token.
        val profile: Profile? = profileRepository.getProfile()
        var isEligible = false
        if (profile != null) {
            val token = sessionStore.getToken()
            // A null or empty token, or a profile with isGuest set, gives false.
            isEligible = !(token == null || token.length == 0 || profile.isGuest)
        }

        return ApiSuccess(isEligible)
    }

    /**
     * Throws ClassCastException unless params is Unit.
     */
    override suspend fun execute(params: Unit): ApiResult<Boolean> = checkProfile(params as Unit)
}
