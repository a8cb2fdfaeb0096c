package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * A country's other labels: the accessible shelf, the nutrition calculator and commitment link
 * texts, its state or province codes, the birthdate hint, the helper text under the phone number,
 * and the labels of its legal links.
 */
data class MiscLabels(
    val accessibleShelfLabel: StringResourceHolder,
    val nutritionCalculatorLinkText: StringResourceHolder,
    val commitmentMoreLinkText: StringResourceHolder,
    val regionCodes: List<*>,
    val birthdateHint: StringResourceHolder,
    val phoneNumberHint: StringResourceHolder,
    val privacyPolicyLabel: StringResourceHolder,
    val termsOfUseLabel: StringResourceHolder,
    val rewardsTermsLabel: StringResourceHolder,
    val privacyChoicesLabel: StringResourceHolder,
)
