package com.bellavia

/**
 * Built by AppModule's definition of this type, and by DependencyFactoryLambda kind 14 (which
 * UseCaseDefinitions registers) from the profile, pickup-preference and preference stores; its
 * holders call no member of it.
 */
class GuestInfoPrefillUseCase {
    constructor(profileRepository: GuestProfileRepository)

    constructor(
        profileRepository: ProfileRepository,
        pickupPreferenceLoader: PickupPreferenceLoader,
        preferenceStore: PreferenceStore
    )
}
