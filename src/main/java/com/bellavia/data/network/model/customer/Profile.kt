package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field has a default, so any key missing from the payload falls back to null, false or an
 * empty list rather than failing the parse. Lists default to empty, not null, so callers can
 * iterate without a null check. Several JSON names differ from the property names: "student" fills
 * collegeU, and the two rewards onboarding flags use a capitalised "Has" prefix. Renaming a
 * property is safe only while its Json name stays the same. The nullable Booleans keep
 * "absent" apart from an explicit false.
 */
@JsonClassMarker(generateAdapter = true)
data class Profile(
    @Json(name = "country")
    val country: String? = null,

    @Json(name = "dateOfBirth")
    val dateOfBirth: String? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "favoriteRestaurants")
    val favoriteRestaurants: List<FavoriteRestaurant> = emptyList(),

    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "isGuacMode")
    val isGuacMode: Boolean = false,

    @Json(name = "isGuest")
    val isGuest: Boolean = false,

    @Json(name = "optedIntoPersonalization")
    val optedIntoPersonalization: Boolean = false,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "locationPreferences")
    val locationPreferences: Int? = null,

    @Json(name = "phoneNumber")
    val phoneNumber: String? = null,

    @Json(name = "preferredFavoriteRestaurantNumber")
    val preferredFavoriteRestaurantNumber: Int? = null,

    @Json(name = "subscriptions")
    val subscriptions: List<Subscription> = emptyList(),

    @Json(name = "zip")
    val zip: String? = null,

    @Json(name = "restaurantSelectionPreference")
    val restaurantSelectionPreference: Int? = null,

    @Json(name = "lastUsedCardTokenId")
    val lastUsedCardTokenId: Long? = null,

    @Json(name = "HasSeenRewardsExchOnboarding")
    val hasSeenRewardsExchOnboarding: Boolean? = null,

    @Json(name = "HasSeenRewardsGenOnboarding")
    val hasSeenRewardsGenOnboarding: Boolean? = null,

    @Json(name = "bottomShelfPreference")
    val bottomShelfPreference: Boolean? = null,

    @Json(name = "customerIdHash")
    val customerIdHash: String? = null,

    @Json(name = "displayFirstName")
    val displayFirstName: String? = null,

    @Json(name = "displayLastName")
    val displayLastName: String? = null,

    @Json(name = "userVerifiedBirthDate")
    val userVerifiedBirthDate: Boolean = false,

    @Json(name = "dietaryTags")
    val dietaryTags: List<String> = emptyList(),

    @Json(name = "optedIntoExtras")
    val optedIntoExtras: Boolean = false,

    @Json(name = "student")
    val collegeU: CollegeU? = null,

    @Json(name = "daysSinceBirthday")
    val daysSinceBirthday: Int? = null,

    @Json(name = "cyobRedeemedForYear")
    val cyobRedeemedForYear: Int? = null,

    @Json(name = "cyobLastSeenYear")
    val cyobLastSeenYear: Int? = null,
)
