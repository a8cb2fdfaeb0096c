package com.bellavia

import com.bellavia.data.network.model.customer.Profile

object SerializationUtils {
    /** The profile's own name for display: its first name, or null when blank. */
    fun displayNameOf(profile: Profile): String? = profile.firstName?.trim()?.takeIf { it.isNotEmpty() }
}
