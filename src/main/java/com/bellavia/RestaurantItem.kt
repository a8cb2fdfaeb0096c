/*
 * Pairs a Restaurant with list-display state: recency, distance, favourite flags, display name and
 * a country defaulting to AddressFormatter.DEFAULT_COUNTRY. Only restaurant and isRecent are
 * read-only; the var fields can change after construction, and because they take part in the
 * data-class equals and hashCode, changing them changes equality.
 */
package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant

data class RestaurantItem(
    val restaurant: Restaurant,
    val isRecent: Boolean = false,
    var distanceFromUser: Float? = null,
    var isFavorite: Boolean,
    var name: String?,
    var showFavoriteIcon: Boolean = false,
    var baseCountry: AppCountry = AddressFormatter.DEFAULT_COUNTRY,
    var canAnimateFavouriteIcon: Boolean = false
) {
    /**
     * Output begins with "RestaurantWrapper(" rather than the class name and lists all eight
     * properties in constructor order.
     */
    override fun toString(): String =
        "RestaurantWrapper(restaurant=" + restaurant +
            ", isRecent=" + isRecent +
            ", distanceFromUser=" + distanceFromUser +
            ", isFavorite=" + isFavorite +
            ", name=" + name +
            ", showFavoriteIcon=" + showFavoriteIcon +
            ", baseCountry=" + baseCountry +
            ", canAnimateFavouriteIcon=" + canAnimateFavouriteIcon + ")"
}
