/*
 * Holds profile fields for JSON under the same keys ProfileInfo uses (phoneNumber, dateOfBirth,
 * zip, country). Unlike ProfileInfo's int fields, its two Integer fields can be null, and it has
 * no subscriptions, guest flag or isGuacMode.
 */
package com.bellavia.ordering.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateProfile {
    public String email;

    public String firstName;

    public String lastName;

    @SerializedName(value = "phoneNumber")
    public String phone;

    @SerializedName(value = "dateOfBirth")
    public String birthDate;

    @SerializedName(value = "zip")
    public String zipCode;

    @SerializedName(value = "country")
    public String countryCode;

    public String lastUsedWalletTokenId;

    public Integer restaurantSelectionPreference;

    public Integer preferredFavoriteRestaurantNumber;

    public List<FavoriteRestaurant> favoriteRestaurants;
}
