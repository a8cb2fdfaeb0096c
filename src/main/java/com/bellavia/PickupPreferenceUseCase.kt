/*
 * Saves a pickup preference. A local-only request just writes the flag under PICKUP_PREF_KEY; any
 * other request first sends it through profileRepository, then reloads the profile, and only when
 * both succeed writes the flag and tracks a PickupPreferenceChanged event. A failure from either
 * step is returned as is and leaves the stored flag unchanged.
 */
package com.bellavia

private const val PICKUP_PREF_KEY = "ada_pickup_pref_key"

/**
 * Stores the pickup preference locally; unless the request is local only,
 * the profile is saved and reloaded first.
 */
class PickupPreferenceUseCase(
    val profileRepository: ProfileRepository,
    val loadProfileUseCase: PickupPreferenceLoader,
    val analyticsEventBus: AnalyticsTracker4,
    val preferencesStore: PreferencesStore
) : UseCase<PickupPreferenceRequest, ApiResult<Unit>>() {
    suspend fun savePickupPreference(
        request: PickupPreferenceRequest
    ): ApiResult<Unit> {
        // The local-only path never fires the analytics event.
        return if (request.localOnly) {
            preferencesStore.putBoolean(PICKUP_PREF_KEY, request.enabled)
            ApiSuccess(Unit)
        } else {
            when (val profileSaveResult =
                profileRepository.executeSuspend(
                    FetchRequest(
                        profileRepository,
                        request.enabled,
                        null,
                        0
                    )
                )) {
                is ApiSuccess<*> -> {
                    when (val profileLoadResult = loadProfileUseCase.loadProfile(Unit)) {
                        is ApiSuccess<*> -> {
                            preferencesStore.putBoolean(PICKUP_PREF_KEY, request.enabled)
                            analyticsEventBus.track(PickupPreferenceChanged(request.enabled))
                            ApiSuccess(Unit)
                        }

                        is Failure -> profileLoadResult
                    }
                }

                is Failure -> profileSaveResult
            }
        }
    }

    /**
     * Only delegates, so both entry points behave the same.
     */
    override suspend fun execute(params: PickupPreferenceRequest): ApiResult<Unit> =
        savePickupPreference(params)
}
