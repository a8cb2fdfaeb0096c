package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/** A row of the profile's personal-info list: which field it edits, its label, its value and an optional icon (the country's flag). */
data class PersonalInfoModel(
    val profileField: ProfileField2,
    val title: StringResourceHolder,
    val value: StringResourceHolder,
    val icon: ImageResourceHolder?
)
