package com.bellavia

import com.bellavia.ProfileRepository as CrashReporter
import com.bellavia.PickupPreferenceLoader as FlowCollector3
import com.bellavia.ApiSuccess as Success
import com.bellavia.data.network.model.customer.UpdateProfileBody

/**
 * Use case that saves whether the customer's birth date is verified (the birthday screen's flag) to
 * the profile and reloads the profile once the update succeeds.
 */
class BooleanSuspendAction(
    @JvmField val sender: CrashReporter,
    @JvmField val receiver: FlowCollector3
) : UseCase<Any?, Any?>() {

    suspend operator fun invoke(isEnabled: Boolean): Any? {
        val result = sender.executeSuspend {
            sender.profileApi.value.updateProfile(UpdateProfileBody(userVerifiedBirthDate = isEnabled), false)
        }
        // On success, notify the receiver before mapping the result
        when (result) {
            is Success<*> -> receiver.loadProfile(Unit)
            is Failure -> {}
        }
        // Success payloads are replaced with Unit so callers never see the update's own value;
        // failures pass through unchanged.
        val mapped = when (result) {
            is Success<*> -> Success(Unit)
            is Failure -> result
        }
        return mapped
    }

    /**
     * The untyped param must be a Boolean; any other type throws ClassCastException here.
     */
    override suspend fun execute(param: Any?): Any? = invoke(param as Boolean)
}
