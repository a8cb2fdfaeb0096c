package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.flow.Flow

/**
 * The stored customer profile (null while signed out), emitted again whenever the stored profile
 * changes (ProfileRepository.observeProfile).
 */
class ProfileFlowUseCase(
    val profileRepository: ProfileRepository,
) {
    operator fun invoke(params: Unit = Unit): Flow<Profile?> = profileRepository.observeProfile()
}
