package com.bellavia

import com.bellavia.data.network.model.customer.Profile

/**
 * Posts events for a successful [response]; [kind] selects which result type is handled.
 */
fun ProfileViewModel3.profileLambda(kind: Int, response: BaseResource<*, *>) {
    // Any failed or loading response is ignored in every branch.
    when (kind) {
        0 -> {
            if (response is ApiSuccess<*>) {
                val appContext = (response as ApiSuccess<AppContext>).data
                this.events.post(ActionEvent(appContext, 12))
                return
            }
            return
        }
        1 -> {
            // On success, post two events for the loaded profile.
            val successData = response as? ApiSuccess<Profile> ?: return
            val profile = successData.data
            // Both events carry the same profile and differ only in their code, 2 and 3, posted in
            // that order.
            this.events.post(ProfileEvent(profile, 2))
            this.events.post(ProfileEvent(profile, 3))
            return
        }
        else -> {
            if (response is ApiSuccess<*>) {
                val value = (response as ApiSuccess<Boolean>).data
                this.events.post(BooleanEvent(value, 7))
                return
            }
            return
        }
    }
}
