/*
 * Pairs a required title string with a required HtmlContent body.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampusChallengeItem(
    val title:String,
    val body:HtmlContent
)
