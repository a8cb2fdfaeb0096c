/*
 * Data holder for one rewards exchange offer type: text fields, an optional sort order, media URI
 * and selection flag. toString prints it as RewardsExchangeOfferTypesWrapper with the flag as
 * isSelected.
 */
package com.bellavia

data class RewardsExchangeOffer(
    @JvmField val offerType: String?,
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val sortOrder: Int?,
    @JvmField val mediaUri: String?,
    @JvmField val selected: Boolean
) {
    override fun toString(): String =
        "RewardsExchangeOfferTypesWrapper(offerType=$offerType, title=$title, description=$description, " +
            "sortOrder=$sortOrder, mediaUri=$mediaUri, isSelected=$selected)"
}
