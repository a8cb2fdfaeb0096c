package com.bellavia.data.network.model.customer

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field has a default, so any key missing from the payload falls back to null, false or an
 * empty list rather than failing the parse. Lists default to empty, not null, so callers can
 * iterate without a null check. Several JSON names differ from the property names: "student" fills
 * collegeU, and the two rewards onboarding flags use a capitalised "Has" prefix. Renaming a
 * property is safe only while its ConfigField name stays the same. The nullable Booleans keep
 * "absent" apart from an explicit false.
 */
@JsonClassMarker(generateAdapter = true)
data class Profile(
    @ConfigField(name = "country")
    val country: String? = null,

    @ConfigField(name = "dateOfBirth")
    val dateOfBirth: String? = null,

    @ConfigField(name = "email")
    val email: String? = null,

    @ConfigField(name = "favoriteRestaurants")
    val favoriteRestaurants: List<FavoriteRestaurant> = emptyList(),

    @ConfigField(name = "firstName")
    val firstName: String? = null,

    @ConfigField(name = "isGuacMode")
    val isGuacMode: Boolean = false,

    @ConfigField(name = "isGuest")
    val isGuest: Boolean = false,

    @ConfigField(name = "optedIntoPersonalization")
    val optedIntoPersonalization: Boolean = false,

    @ConfigField(name = "lastName")
    val lastName: String? = null,

    @ConfigField(name = "locationPreferences")
    val locationPreferences: Int? = null,

    @ConfigField(name = "phoneNumber")
    val phoneNumber: String? = null,

    @ConfigField(name = "preferredFavoriteRestaurantNumber")
    val preferredFavoriteRestaurantNumber: Int? = null,

    @ConfigField(name = "subscriptions")
    val subscriptions: List<Subscription> = emptyList(),

    @ConfigField(name = "zip")
    val zip: String? = null,

    @ConfigField(name = "restaurantSelectionPreference")
    val restaurantSelectionPreference: Int? = null,

    @ConfigField(name = "lastUsedCardTokenId")
    val lastUsedCardTokenId: Long? = null,

    @ConfigField(name = "HasSeenRewardsExchOnboarding")
    val hasSeenRewardsExchOnboarding: Boolean? = null,

    @ConfigField(name = "HasSeenRewardsGenOnboarding")
    val hasSeenRewardsGenOnboarding: Boolean? = null,

    @ConfigField(name = "bottomShelfPreference")
    val bottomShelfPreference: Boolean? = null,

    @ConfigField(name = "customerIdHash")
    val customerIdHash: String? = null,

    @ConfigField(name = "displayFirstName")
    val displayFirstName: String? = null,

    @ConfigField(name = "displayLastName")
    val displayLastName: String? = null,

    @ConfigField(name = "userVerifiedBirthDate")
    val userVerifiedBirthDate: Boolean = false,

    @ConfigField(name = "dietaryTags")
    val dietaryTags: List<String> = emptyList(),

    @ConfigField(name = "optedIntoExtras")
    val optedIntoExtras: Boolean = false,

    @ConfigField(name = "student")
    val collegeU: CollegeU? = null,

    @ConfigField(name = "daysSinceBirthday")
    val daysSinceBirthday: Int? = null,

    @ConfigField(name = "cyobRedeemedForYear")
    val cyobRedeemedForYear: Int? = null,

    @ConfigField(name = "cyobLastSeenYear")
    val cyobLastSeenYear: Int? = null,
)
