/*
 * Resolves a customer's display name from the repository's profile, using the joined first and
 * last name when the setting's first emitted value is true, otherwise SerializationUtils' name; no
 * profile gives null.
 */
package com.bellavia

import com.bellavia.ProfileRepository
import com.bellavia.NameDisplaySettings

import kotlin.text.trim
import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.flow.first

class CustomerNameResolver(
    val profileSource: ProfileRepository,
    val sessionStore: NameDisplaySettings,
) {
    suspend fun getDisplayName(): String? {
        val profile: Profile? = profileSource.getProfile()
        return if (sessionStore.settings.observe().first() as Boolean) {
            if (profile != null) {
                // With both names null, " " trims to empty, so the joined name is skipped and
                // displayNameOf's result is used instead.
                val full = (profile.displayFirstName.orEmpty() + " " + profile.displayLastName.orEmpty()).trim().toString()
                if (full.isNotEmpty()) return full
            }
            if (profile != null) SerializationUtils.displayNameOf(profile) else null
        } else if (profile != null) {
            SerializationUtils.displayNameOf(profile)
        } else null
    }
}
