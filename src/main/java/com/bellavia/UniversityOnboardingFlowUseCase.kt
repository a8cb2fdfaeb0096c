package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether the stored profile is an active ChipotleU student's (the rule SubscriptionViewModel
 * reads), each time it changes: the bottom navigation then offers the university onboarding.
 */
class UniversityOnboardingFlowUseCase(private val profileRepository: ProfileRepository) {
    operator fun invoke(params: Unit): Flow<Boolean> =
        profileRepository.observeProfile()
            .map { profile -> profile?.collegeU?.studentStatus.equals("active", true) }
            .distinctUntilChanged()
}
