/*
 * Records the rewards onboarding experience, then returns Failure(NotSignedInError) when there is
 * no profile. For a signed-in user it returns the awaited rewards result for the pickup flag, and
 * uses the same failure when that result is null.
 */
package com.bellavia

import com.bellavia.ProfileRepository

import kotlinx.coroutines.launch
import com.bellavia.ExperienceType

class RewardsOnboardingChecker(
    private val profileRepository: ProfileRepository,
    private val rewardsService: ResultAwaiter,
    private val experienceTracker: ExperienceTracker,
) : UseCase<Boolean, BaseResource>() {

    /**
     * The experience is marked seen first (a preferences write), whatever the outcome.
     */
    override suspend fun execute(isPickup: Boolean): BaseResource {
        val experience = ExperienceType.REWARDS_ONBOARDING
        experienceTracker.trackExperience(experience)
        profileRepository.getProfile()
            ?: return Failure(NotSignedInError)
        return rewardsService.awaitResult(isPickup) as BaseResource?
            ?: Failure(NotSignedInError)
    }
}
