/*
 * Holds the state for editing a name: the profile, whether work is in progress, and optional error
 * texts for the first-name and last-name fields.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.model.StringResourceHolder

data class UpdateNameState(
    val profile: Profile?,
    val progress: Boolean,
    val firstNameError: StringResourceHolder?,
    val lastNameError: StringResourceHolder?
) : AchievementState {
}
