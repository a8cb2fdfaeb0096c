/*
 * Sends one integer to the profile API in an update body whose other arguments are all null. The
 * constructor fixes the repository, the value and the selector that decides which body position
 * receives the value. invoke makes the suspended call through the repository's profileApi holder.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody
import com.bellavia.ProfileRepository

@Suppress("unused")
class ProfileUpdateLambda3(private val profiles: ProfileRepository, private val value: Int, private val kind: Int) {

    // Kind 0 sends the value in the last field of the body, any other kind in the tenth.
    suspend operator fun invoke() {
        when (kind) {
            0 -> {
                // Both branches pass false as the second argument to updateProfile; they differ
                // only in where value sits among the body's arguments.
                this.profiles.profileApi.value.updateProfile(
                    UpdateProfileBody(
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null,
                        value
                    ), false
                )
            }
            else ->
                this.profiles.profileApi.value.updateProfile(
                    UpdateProfileBody(
                        null, null, null, null, null, null, null, null,
                        null, value, null, null, null, null, null, null, null, null, null, null, null,
                        null
                    ), false
                )
        }
    }
}
