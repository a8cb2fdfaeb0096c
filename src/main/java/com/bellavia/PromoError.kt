package com.bellavia

/**
 * Why the cart's promo code was refused, as BagState.withPromoError turns each one into its
 * message (CartViewModel2 and FulfilmentRestrictionAction pass it to the error dialog).
 */
enum class PromoError {
    NO_PROMO,
    INVALID_PROMO,
    EXPIRED,
    MISSING_ITEMS,
    MEMBER_ONLY,
    DUPLICATE_DISCOUNT,
    UNKNOWN_ERROR,
    TIME_NOT_ALLOWED,
    OTHER,
    LOCATION_NOT_ALLOWED,
    DELIVERY_ONLY,
    PICKUP_ONLY,
    MINIMUM_PURCHASE_NOT_MET,
    ALL_CLAIMED
}
