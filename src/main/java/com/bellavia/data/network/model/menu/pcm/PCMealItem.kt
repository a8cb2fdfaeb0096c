package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.common.ImageSource

/**
 * Meal item with its entree, sides and drinks.
 */
@JsonClassMarker(generateAdapter = true) data class PCMealItem(
    @Json(name = "mealId") val mealId: String,
    @Json(name = "mealName") val mealName: String?,
    @Json(name = "mealType") val mealType: String?,
    @Json(name = "mealPrice") val mealPrice: Double?,
    @Json(name = "mealDeliveryPrice") val mealDeliveryPrice: Double?,
    @Json(name = "marketingCopy") val marketingCopy: String?,
    @Json(name = "gradient") val gradient: String?,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "calories") val calories: String?,
    @Json(name = "loyaltyCampaign") val loyaltyCampaign: String?,
    @Json(name = "dietaryTags") val dietaryTags: List<String> = emptyList(),
    @Json(name = "mealTags") val mealTags: List<MealTag> = emptyList(),
    @Json(name = "primaryImages") val primaryImages: List<ImageSource> = emptyList(),
    @Json(name = "secondaryImages") val secondaryImages: List<ImageSource> = emptyList(),
    @Json(name = "entree") val entree: PCEntree?,
    @Json(name = "sides") val sides: List<PCSide> = emptyList(),
    @Json(name = "drinks") val drinks: List<PCDrink> = emptyList(),
    @Json(name = "description") val description: String?
)
