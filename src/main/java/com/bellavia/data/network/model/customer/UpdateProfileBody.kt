package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every property is nullable and defaults to null, so a body can carry just the fields being
 * changed. The adapter reads and writes each property under the name given in its Json.
 */
@JsonClassMarker(generateAdapter = true)
data class UpdateProfileBody(
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phoneNumber") val phoneNumber: String? = null,
    @Json(name = "dateOfBirth") val dateOfBirth: String? = null,
    @Json(name = "zip") val zip: String? = null,
    @Json(name = "country") val country: String? = null,
    @Json(name = "restaurantSelectionPreference") val restaurantSelectionPreference: Int? = null,
    @Json(name = "preferredFavoriteRestaurantNumber") val preferredFavoriteRestaurantNumber: Int? = null,
    @Json(name = "locationPreferences") val locationPreferences: Int? = null,
    @Json(name = "favoriteRestaurants") val favoriteRestaurants: List<FavoriteRestaurant>? = null,
    @Json(name = "lastUsedCardTokenId") val lastUsedCardTokenId: Long? = null,
    @Json(name = "hasSeenRewardsExchOnboarding") val hasSeenRewardsExchOnboarding: Boolean? = null,
    @Json(name = "hasSeenRewardsGenOnboarding") val hasSeenRewardsGenOnboarding: Boolean? = null,
    @Json(name = "bottomShelfPreference") val bottomShelfPreference: Boolean? = null,
    @Json(name = "dietaryTags") val dietaryTags: List<String>? = null,
    @Json(name = "optedIntoPersonalization") val optedIntoPersonalization: Boolean? = null,
    @Json(name = "deactivate") val deactivate: Boolean? = null,
    @Json(name = "userVerifiedBirthDate") val userVerifiedBirthDate: Boolean? = null,
    @Json(name = "optedIntoExtras") val optedIntoExtras: Boolean? = null,
    @Json(name = "optedInSummer2025") val optedInLeaderboards: Boolean? = null,
    @Json(name = "cyobLastSeenYear") val cyobLastSeenYear: Int? = null,
    @Json(name = "bypassUnnameOnboardingSurvey") val bypassUnnameOnboardingSurvey: Boolean? = null,
)
