package com.bellavia

/**
 * The stored customer profile as a stream (ProfileRepository.observeProfile), handed out through
 * observe(Unit).
 */
class SettingsRepository(
    val profileRepository: ProfileRepository,
) : FlowUseCase<Unit>() {
    override fun createFlow(params: Unit) = profileRepository.observeProfile()
}
