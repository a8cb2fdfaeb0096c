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
    ALL_CLAIMED;

    companion object {
        /** The promo error a server error code stands for (the codes BagState has a message for); other codes give null. */
        fun fromApiErrorType(code: ErrorCode): PromoError? = when (code) {
            ErrorCode.INVALID_PROMO_CODE -> INVALID_PROMO
            ErrorCode.PROMO_REQUIREMENTS_NOT_MET -> MISSING_ITEMS
            ErrorCode.PROMO_MIN_PURCHASE_NOT_MET -> MINIMUM_PURCHASE_NOT_MET
            ErrorCode.PROMO_NOT_VALID_AT_LOCATION -> LOCATION_NOT_ALLOWED
            ErrorCode.PROMO_CODE_EXPIRED -> EXPIRED
            ErrorCode.PROMO_CODE_DELIVERY_ONLY -> DELIVERY_ONLY
            ErrorCode.PROMO_CODE_PICKUP_ONLY -> PICKUP_ONLY
            ErrorCode.PROMO_ONLY_AVAILABLE_AT_DATETIME -> TIME_NOT_ALLOWED
            ErrorCode.PROMO_NOT_REWARDS_MEMBER -> MEMBER_ONLY
            ErrorCode.DUPLICATE_REWARD_CODE -> DUPLICATE_DISCOUNT
            ErrorCode.PROMO_ALREADY_REDEEMED, ErrorCode.MAXIMUM_REDEMPTION_LIMIT_REACHED -> ALL_CLAIMED
            else -> null
        }
    }
}
