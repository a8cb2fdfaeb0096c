/*
 * Callbacks the credit card screen implements for its loading state and for cards with a Google
 * Pay readiness flag.
 */
package com.bellavia.ordering.ui.feature.wallet

import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.ui.feature.base.Contract

interface CreditCardsView: Contract.View {

    fun showLoadingIndicator(toShow: Boolean)

    fun showCreditCards(data: List<WalletCard>, isGooglePayReady: Boolean)
}
