/*
 * Pairs a privacy entry's title and url with an optional icon value.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class PrivacyItemData(
    val title: StringResourceHolder,
    val url: String,
    val icon: Int?,
)
