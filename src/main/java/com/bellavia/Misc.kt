/*
 * Groups string resource holders for labels and hints with a region list and two date patterns;
 * both patterns default to month, day, year order, the input one with spaced slashes.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class Misc(
    val accessibleShelfLabel: StringResourceHolder,
    val nutritionLabel: StringResourceHolder,
    val ourCommitmentLabel: StringResourceHolder,
    val regionList: List<String>,
    val birthdateHint: StringResourceHolder,
    val birthdateFormat: String = "MM/dd/yyyy",
    val birthdateInputFormat: String = "MM / dd / yyyy",
    val phoneNumberHint: StringResourceHolder,
    val privacyPolicyLabel: StringResourceHolder,
    val termsOfUseLabel: StringResourceHolder,
    val rewardsTermsLabel: StringResourceHolder,
    val privacyChoicesLabel: StringResourceHolder
)
