package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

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
    INVALID,
    EMPTY;

    /** The inline message of the add-reward code field (RewardCodeInputBinding). */
    val stringResource: StringResourceHolder
        get() = StringResourceHolder(
            when (this) {
                EMPTY -> R.string.promo_required
                ALREADY_USED, ALREADY_REDEEMED -> R.string.add_reward_error_already_used
                EXPIRED, EXPIRED_PROMO_CODE -> R.string.add_reward_error_expired
                else -> R.string.add_reward_error
            }
        )
}
