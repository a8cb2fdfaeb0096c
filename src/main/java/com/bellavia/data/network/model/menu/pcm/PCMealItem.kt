package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.data.network.model.common.ImageSource

/**
 * Meal item with its entree, sides and drinks.
 */
@JsonClassMarker(generateAdapter = true) data class PCMealItem(
    @ConfigField(name = "mealId") val mealId: String,
    @ConfigField(name = "mealName") val mealName: String?,
    @ConfigField(name = "mealType") val mealType: String?,
    @ConfigField(name = "mealPrice") val mealPrice: Double?,
    @ConfigField(name = "mealDeliveryPrice") val mealDeliveryPrice: Double?,
    @ConfigField(name = "marketingCopy") val marketingCopy: String?,
    @ConfigField(name = "gradient") val gradient: String?,
    @ConfigField(name = "sortOrder") val sortOrder: Int?,
    @ConfigField(name = "calories") val calories: String?,
    @ConfigField(name = "loyaltyCampaign") val loyaltyCampaign: String?,
    @ConfigField(name = "dietaryTags") val dietaryTags: List<String> = emptyList(),
    @ConfigField(name = "mealTags") val mealTags: List<MealTag> = emptyList(),
    @ConfigField(name = "primaryImages") val primaryImages: List<ImageSource> = emptyList(),
    @ConfigField(name = "secondaryImages") val secondaryImages: List<ImageSource> = emptyList(),
    @ConfigField(name = "entree") val entree: PCEntree?,
    @ConfigField(name = "sides") val sides: List<PCSide> = emptyList(),
    @ConfigField(name = "drinks") val drinks: List<PCDrink> = emptyList(),
    @ConfigField(name = "description") val description: String?
)
