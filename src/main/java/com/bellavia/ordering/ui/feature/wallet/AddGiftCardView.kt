package com.bellavia.ordering.ui.feature.wallet

import com.bellavia.ordering.ui.feature.base.Contract

/**
 * Callbacks for the add gift card screen, used by AddGiftCardViewModel.
 */
interface AddGiftCardView : Contract.View {
    /**
     * Shows or hides loading indicator based on passed Boolean
     *
     * @param toShow Indicator to show or hide loading indicator
     */
    fun showLoadingIndicator(toShow: Boolean)

    /**
     * Handles when gift card is successfully saved to user's wallet.
     *
     * @param accountNumber account number of the saved gift card
     */
    fun giftCardSaved(accountNumber: String)

    /**
     * Shows recaptcha error.
     */
    fun showRecaptchaError()
}
