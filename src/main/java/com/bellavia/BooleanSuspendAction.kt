package com.bellavia

import com.bellavia.ProfileRepository
import com.bellavia.PickupPreferenceLoader
import com.bellavia.ApiSuccess
import com.bellavia.data.network.model.customer.UpdateProfileBody

/**
 * Use case that saves whether the customer's birth date is verified (the birthday screen's flag) to
 * the profile and reloads the profile once the update succeeds.
 */
class BooleanSuspendAction(
    @JvmField val sender: ProfileRepository,
    @JvmField val receiver: PickupPreferenceLoader
) : UseCase<Any?, Any?>() {

    suspend operator fun invoke(isEnabled: Boolean): Any? {
        val result = sender.executeSuspend {
            sender.profileApi.value.updateProfile(UpdateProfileBody(userVerifiedBirthDate = isEnabled), false)
        }
        // On success, notify the receiver before mapping the result
        when (result) {
            is ApiSuccess<*> -> receiver.loadProfile(Unit)
            is Failure -> {}
        }
        // ApiSuccess payloads are replaced with Unit so callers never see the update's own value;
        // failures pass through unchanged.
        val mapped = when (result) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> result
        }
        return mapped
    }

    /**
     * The untyped param must be a Boolean; any other type throws ClassCastException here.
     */
    override suspend fun execute(param: Any?): Any? = invoke(param as Boolean)
}
