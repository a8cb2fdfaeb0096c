package com.bellavia

import org.koin.java.KoinJavaComponent

/**
 * Built by AppModule's definition of this type, and by DependencyFactoryLambda kind 14 (which
 * UseCaseDefinitions registers) from the profile, pickup-preference and preference stores. The
 * checkout (BaseCheckoutViewModel's settings) keeps the guest's contact details through it.
 */
class GuestInfoPrefillUseCase {
    private val profileRepository: ProfileRepository by KoinJavaComponent.inject(ProfileRepository::class.java)

    /**
     * Keeps the guest's name, phone and email in the stored profile, which the next checkout's
     * guest form is prefilled from; without a stored profile nothing is kept.
     */
    suspend fun execute(params: GuestInfo): Any? {
        val profile = profileRepository.getProfile() ?: return null
        profileRepository.saveProfile(
            profile.copy(firstName = params.firstName, phoneNumber = params.phone, email = params.email)
        )
        return Unit
    }

    constructor(profileRepository: GuestProfileRepository)

    constructor(
        profileRepository: ProfileRepository,
        pickupPreferenceLoader: PickupPreferenceLoader,
        preferenceStore: PreferenceStore
    )
}
