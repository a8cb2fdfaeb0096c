/*
 * Pairs a required title and description, read from JSON keys of the same names.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampusChallengeDTO(
    val title:String,
    val description:String
)
