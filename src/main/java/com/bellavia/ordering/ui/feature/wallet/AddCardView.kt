/*
 * Lists the callbacks the add-card view model uses to drive its screen: reading the one-time flag,
 * loading the gateway form, toggling the spinner, showing errors, and returning the result.
 */
package com.bellavia.ordering.ui.feature.wallet

import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.network.model.payment.GetGatewayProviderSessionResponse
import com.bellavia.ordering.ui.feature.base.Contract

interface AddCardView : Contract.View {
    fun isOneTimePayment(): Boolean
    fun provideOneTimePaymentCard(oneTimePaymentCard: WalletCard)
    fun cardSaved(accountNumber: String)
    fun showLoadingIndicator(toShow: Boolean)
    fun showCardSaveProblemError()
    fun showGenericError()
    fun loadPaymentMethodForm(paymentGatewaySession: GetGatewayProviderSessionResponse)
}
