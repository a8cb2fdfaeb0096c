package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Whether the scan button can show: ScanFabLoader's check (a loyalty member with a display name and
 * an enabled scan config), made again each time the stored profile changes (sign-in and sign-out
 * included).
 */
class ScanFabAvailabilityFlowUseCase(
    private val profileRepository: ProfileRepository,
    private val scanFabLoader: ScanFabLoader,
) {
    operator fun invoke(): Flow<Boolean> =
        profileRepository.observeProfile()
            .map { scanFabLoader(Unit) is ApiSuccess<*> }
            .distinctUntilChanged()
}
