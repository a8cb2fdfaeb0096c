/*
 * Saves step as cyobLastSeenYear on the profile and, only on success, reloads the profile through
 * the sink; a Failure is ignored without raising an error.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody

class StepRunner(
    val source: ProfileRepository,
    val sink: PickupPreferenceLoader
) {
    suspend fun runStep(step: Int) {
        when (val result = source.executeSuspend { source.profileApi.value.updateProfile(UpdateProfileBody(cyobLastSeenYear = step), false) }) {
            is ApiSuccess<*> -> {
                val data = result.data
                sink.loadProfile(Unit)
            }
            is Failure -> { /* no action */ }
        }
    }
}
