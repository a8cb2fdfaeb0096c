/*
 * Decides whether checkout can continue for the current customer. It reads the stored profile and
 * session token, wraps the verdict in an ApiSuccess, and reports the same verdict to analytics as
 * a login-status event before returning it.
 */
package com.bellavia

import com.bellavia.AnalyticsTracker4

import com.bellavia.data.network.model.customer.Profile

class CheckoutProfileGate(
    @JvmField val profileRepository: ProfileRepository,
    @JvmField val sessionStore: TokenProvider,
    @JvmField val analyticsTracker: AnalyticsTracker4
) : UseCase<Unit, ApiSuccess<Boolean>>() {

    // Ready only for a signed-in session whose profile is not a guest profile.
    suspend fun checkProfileComplete(): ApiSuccess<Boolean> {
        val customerProfile: Profile? = profileRepository.getProfile()
        val token = sessionStore.getToken()
        val result = ApiSuccess(
            !(token == null || token.length == 0 || customerProfile == null || customerProfile.isGuest)
        )
        val loginStatusEvent = LoginStatusEvent(result.value)
        // The event is sent for both true and false results, so every check is reported.
        analyticsTracker.accountState.onEvent(loginStatusEvent)
        return result
    }

    override suspend fun execute(params: Unit): ApiSuccess<Boolean> {
        return checkProfileComplete()
    }
}
