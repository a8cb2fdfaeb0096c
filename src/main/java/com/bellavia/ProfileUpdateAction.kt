/*
 * Applies the same name and phone change to a profile in two ways: one rewrites the stored profile
 * row through the profile DAO, and the other sends the fields to the profile API. Neither calls
 * the other, so a caller that needs both must run each.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody

internal suspend fun ProfileRepository.updateProfileLocal(
    firstName: String?,
    lastName: String?,
    phoneNumber: String?
): Unit? {
    // Returns null instead of Unit when no profile is stored, so callers can tell a skipped update
    // from a done one.
    val userProfile = database.getProfileDao().findProfile() ?: return null
    var profile = userProfile.profile
    // Null arguments are written as null, which clears those fields.
    profile = profile.copy(
        firstName = firstName,
        lastName = lastName,
        phoneNumber = phoneNumber,
    )
    database.getProfileDao()
        .updateProfile(userProfile.copy(profile = profile))
    return Unit
}

internal suspend fun ProfileRepository.updateProfileRemote(
    firstName: String?,
    lastName: String?,
    phoneNumber: String?
) {
    profileApi.value.updateProfile(
        body = UpdateProfileBody(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber
        ),
        fetchFirstStartData = false
    )
}
