package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every property is nullable and defaults to null, so a body can carry just the fields being
 * changed. The adapter reads and writes each property under the name given in its ConfigField.
 */
@JsonClassMarker(generateAdapter = true)
data class UpdateProfileBody(
    @ConfigField(name = "firstName") val firstName: String? = null,
    @ConfigField(name = "lastName") val lastName: String? = null,
    @ConfigField(name = "email") val email: String? = null,
    @ConfigField(name = "phoneNumber") val phoneNumber: String? = null,
    @ConfigField(name = "dateOfBirth") val dateOfBirth: String? = null,
    @ConfigField(name = "zip") val zip: String? = null,
    @ConfigField(name = "country") val country: String? = null,
    @ConfigField(name = "restaurantSelectionPreference") val restaurantSelectionPreference: Int? = null,
    @ConfigField(name = "preferredFavoriteRestaurantNumber") val preferredFavoriteRestaurantNumber: Int? = null,
    @ConfigField(name = "locationPreferences") val locationPreferences: Int? = null,
    @ConfigField(name = "favoriteRestaurants") val favoriteRestaurants: List<FavoriteRestaurant>? = null,
    @ConfigField(name = "lastUsedCardTokenId") val lastUsedCardTokenId: Long? = null,
    @ConfigField(name = "hasSeenRewardsExchOnboarding") val hasSeenRewardsExchOnboarding: Boolean? = null,
    @ConfigField(name = "hasSeenRewardsGenOnboarding") val hasSeenRewardsGenOnboarding: Boolean? = null,
    @ConfigField(name = "bottomShelfPreference") val bottomShelfPreference: Boolean? = null,
    @ConfigField(name = "dietaryTags") val dietaryTags: List<String>? = null,
    @ConfigField(name = "optedIntoPersonalization") val optedIntoPersonalization: Boolean? = null,
    @ConfigField(name = "deactivate") val deactivate: Boolean? = null,
    @ConfigField(name = "userVerifiedBirthDate") val userVerifiedBirthDate: Boolean? = null,
    @ConfigField(name = "optedIntoExtras") val optedIntoExtras: Boolean? = null,
    @ConfigField(name = "optedInSummer2025") val optedInLeaderboards: Boolean? = null,
    @ConfigField(name = "cyobLastSeenYear") val cyobLastSeenYear: Int? = null,
    @ConfigField(name = "bypassUnnameOnboardingSurvey") val bypassUnnameOnboardingSurvey: Boolean? = null,
)
