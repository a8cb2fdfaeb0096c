package com.bellavia

/**
 * Why a promo or offer code was refused: the bag's server error codes (BagViewModel.handlePromoError)
 * and the offer code screen's reward checks (OfferCodeViewModel).
 */
enum class PromoErrorType {
    INVALID_PROMO_CODE,
    ONLY_AVAILABLE_AT_DATETIME,
    DUPLICATE_REWARD,
    ALREADY_REDEEMED,
    REQUIREMENT_NOT_MET,
    MINIMUM_PURCHASE_NOT_MET,
    NOT_VALID_AT_LOCATION,
    EXPIRED_PROMO_CODE,
    DELIVERY_ONLY,
    PICKUP_ONLY,
    ALREADY_USED,
    EXPIRED,
    INVALID
}
