package com.bellavia

/**
 * The signed-in member's card id for the home loyalty state (ProfileFeatureGate.cardIdProvider,
 * read by HomeScreenLoader): the stored profile's customer id, or null without a profile.
 */
class CardIdProvider(val profileRepository: ProfileRepository) {
    suspend fun getCardId(): String? = profileRepository.getProfile()?.customerIdHash
}
