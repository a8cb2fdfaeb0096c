package com.bellavia

/**
 * Records the card last used to pay (CheckoutViewModel3.onOrderSubmitted, after an order is
 * placed): the stored profile keeps the card's id as its lastUsedCardTokenId. Without a stored
 * profile (signed out) nothing is recorded.
 */
class UpdateProfileLastUsedCardTokenIdUseCase(
    private val profileRepository: ProfileRepository,
) : UseCase<Long, Unit>() {

    override suspend fun execute(params: Long) {
        val profile = profileRepository.getProfile() ?: return
        profileRepository.saveProfile(profile.copy(lastUsedCardTokenId = params))
    }
}
