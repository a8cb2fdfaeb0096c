package com.bellavia

import kotlinx.coroutines.flow.Flow

/**
 * The stored profile as a flow (HomeViewModel's home triggers): every change of the profile row,
 * sign-in and sign-out included, is a trigger for HomeOffersLoader's kind 3, which then updates the
 * config with the signed-in user's id.
 */
class ProfileFlowMapper(val profileRepository: ProfileRepository) : FlowUseCase<Unit>() {

    override fun createFlow(params: Unit): Flow<Any?> = profileRepository.observeProfile()
}
