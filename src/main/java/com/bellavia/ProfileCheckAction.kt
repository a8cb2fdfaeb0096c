package com.bellavia

import com.bellavia.ProfileRepository as ProfileRepository2

import com.bellavia.data.network.model.customer.Profile

class ProfileCheckAction(
    private val sessionStore: TokenProvider,
    private val profileRepository: ProfileRepository2
) : UseCase<Any?, Any?>(), PlaceholderMarker2 {

    // True only when a profile exists, a non-empty token is stored and the profile's flag is not set.
    suspend fun checkProfile(unit: Unit): Any? {
        // A null profile gives false without reading the token.
        val profile = profileRepository.b() as Profile?
        var isEligible = false
        if (profile != null) {
            val token = sessionStore.getToken()
            // A null or empty token, or a profile with isGuest set, gives false.
            isEligible = !(token == null || token.length == 0 || profile.isGuest)
        }

        return ResultUtils.M(ResultUtils.l(isEligible))
    }

    /**
     * Throws ClassCastException unless params is Unit.
     */
    override suspend fun execute(params: Any?): Any? = checkProfile(params as Unit)
}
