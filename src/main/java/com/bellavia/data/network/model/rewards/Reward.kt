/*
 * Holds one reward promotion in the shape of its JSON. Moshi maps each capitalized key onto a
 * property, and Parcelize lets the object travel between Android components inside a Parcel.
 */
package com.bellavia.data.network.model.rewards

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The three nullable strings may be null or absent. promotionCampaignTags may be absent, which
 * gives an empty list, but it may not be null. Every other property is required.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Reward(
    @Json(name = "PromotionCode") val code: String,
    @Json(name = "Campaign") val campaign: String,
    @Json(name = "PromotionName") val name: String,
    @Json(name = "PromotionDescription") val description: String,
    @Json(name = "TermsAndConditions") val termsAndConditions: String,
    @Json(name = "MobileImage") val imageUrl: String,
    @Json(name = "ExpirationDate") val expirationDate: String?,
    @Json(name = "InvalidReason") val invalidReason: String?,
    @Json(name = "IsValid") val isValid: Boolean,
    @Json(name = "ExpiringSoon") val expiringSoon: Boolean,
    @Json(name = "PromotionId") val id: Long,
    @Json(name = "IsReusable") val isReusable: Boolean,
    @Json(name = "promotionGroup") val promotionGroup: String?,
    @Json(name = "PromotionCampaignTags") val promotionCampaignTags: List<String> = listOf()
) : Parcelable
