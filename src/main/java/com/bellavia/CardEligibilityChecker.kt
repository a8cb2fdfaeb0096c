package com.bellavia

import com.bellavia.domain.enums.CardType
import com.bellavia.Failure
import com.bellavia.PaymentSelection

class CardEligibilityChecker(
    val paymentRepository: PaymentCardBalanceFetcher
) {
    /**
     * Returns a success result holding whether a card can be saved based on existing payment methods,
     * or the error result from loading them.
     *
     * @param isOneTime Whether the card being considered is a one-time card
     */
    suspend fun isCardAllowed(isOneTime: Boolean): ApiResult<*> {
        // An error from loading payment methods is returned unchanged, so callers must handle both
        // result types.
        return when (val result = paymentRepository.fetchAllCardBalances(Unit)) {
            is Failure -> result
            is ApiSuccess<*> -> {
                @Suppress("UNCHECKED_CAST")
                val existingCards = result.data as List<PaymentSelection>

                // Check if any one-time card exists
                val hasOneTimeCard = existingCards.any { it.cardType == CardType.ONE_TIME }

                // One-time card logic
                if (isOneTime && hasOneTimeCard) return ApiSuccess(false)

                // Permanent credit card logic
                if (!isOneTime) {
                    // A permanent card is refused once two credit cards exist: counts 0 or 1 allow
                    // it, 2 or more refuse it.
                    val creditCardCount = existingCards.count { it.cardType == CardType.CREDIT_CARD }
                    if (creditCardCount >= 2) return ApiSuccess(false)
                }

                // One-time cards never consult the credit card count, and permanent cards never
                // consult the one-time check.
                ApiSuccess(true)
            }
        }
    }
}
