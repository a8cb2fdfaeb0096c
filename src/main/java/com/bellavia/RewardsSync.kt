/*
 * Fetches the rewards extra and, on success, sends its opt-in flag to the profile through
 * updateProfile. It runs signal only if that update also succeeds. A failed update is ignored and
 * the fetch result is returned either way, and a failed fetch is returned without touching the
 * profile.
 */
package com.bellavia

import com.bellavia.ResponseUtils

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.data.network.model.customer.UpdateProfileBody

class RewardsSync(
    val repository: ExtrasRepository,
    val syncer: ProfileRepository,
    val signal: PickupPreferenceLoader,
) {

    suspend fun syncRewards(
        fetchDataForSubstate: Long,
        push: Boolean,
    ): Any? = when (val result = repository.findExtra(fetchDataForSubstate, push)) {
        is ApiSuccess<*> -> {
            val rewardsExtra = result.data as RewardsExtra
            val isOptedIn = rewardsExtra.isOptedIn
            when (syncer.executeSuspend { syncer.profileApi.value.updateProfile(UpdateProfileBody(optedIntoExtras = isOptedIn), false) }) {
                is ApiSuccess<*> -> {
                    signal.execute(Unit)
                }
                is Failure -> {}
            }
            result
        }

        is Failure -> result
    }
}
