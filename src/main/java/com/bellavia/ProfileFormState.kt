package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.model.StringResourceHolder

/**
 * The name form's state (NameValidationViewModel): the profile being edited, whether an update is
 * in progress, and the first and last name's errors (null when the name is valid).
 */
data class ProfileFormState(
    val profile: Profile?,
    val progress: Boolean,
    val firstNameError: StringResourceHolder?,
    val lastNameError: StringResourceHolder?,
)
