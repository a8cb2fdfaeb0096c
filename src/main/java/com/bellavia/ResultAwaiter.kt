/*
 * Sends a profile update carrying the Boolean parameter. On success it reloads the profile and
 * returns a Unit success; a failure is returned unchanged, and any other result throws
 * NoWhenBranchMatchedException.
 */
package com.bellavia

import kotlin.NoWhenBranchMatchedException
import com.bellavia.data.network.model.customer.UpdateProfileBody
import com.bellavia.ProfileRepository
import com.bellavia.PickupPreferenceLoader

class ResultAwaiter(
    @JvmField val fetcher: ProfileRepository,
    @JvmField val collector: PickupPreferenceLoader
) : UseCase<Any?, Any?>() {

    override suspend fun execute(
        params: Any?
    ): Any? {
        // The parameter must be a Boolean, or this cast throws ClassCastException.
        return awaitResult(params as Boolean)
    }

    suspend fun awaitResult(a: Boolean): Any? {

        // Saves whether the customer has seen the rewards onboarding (RewardsOnboardingChecker's
        // flag; OnboardingGateFlow shows the onboarding while the profile's flag is false).
        val logoutResult = fetcher.executeSuspend {
            fetcher.profileApi.value.updateProfile(UpdateProfileBody(hasSeenRewardsGenOnboarding = a), false)
        }

         val uRE =when (logoutResult) {
            is ApiSuccess<*> -> {
                // The profile is reloaded only after the update succeeds, so the locally loaded
                // profile then matches the new flag.
                collector.loadProfile(Unit)
                ApiSuccess(Unit)
            }
            is Failure -> logoutResult
             else -> throw NoWhenBranchMatchedException()
        }
        return uRE
    }


}
