/*
 * Routes clicks on the payment methods screen to navigation, dialogs, intents or card removal. The
 * view id picks the action, and data is the clicked card where one is needed. Each branch works
 * through the held view model's navController, dialogEvents or intentEvents. Removing a one-time,
 * credit or gift card goes through showRemoveCardDialog with a message for that card type; a card
 * of any other type is deleted at once in a coroutine on the view model's scope.
 */
package com.bellavia

import android.content.Intent
import android.net.Uri
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class PaymentMethodsClickListener(val viewModel: ViewModelHolder) : AddressItemListener {

    override fun onItemClick(data: Any?, id: Int) {
        viewModel.apply {

            // Any id not listed here does nothing.
            when (id) {
                // The two add-payment actions differ only in the second flag: false here, and true
                // for the one-time payment button.
                R.id.btn_add_credit_card -> {
                    navController.navigate(
                        ActionToAddPayment(
                            false,
                            false,
                            ToolbarType.CLOSE
                        )
                    )
                }
                R.id.btn_add_gift_card -> {
                    navController.navigate(ActionToAddGiftCard(toolbarType = ToolbarType.CLOSE))
                }
                R.id.btn_add_one_time_payment -> {
                    navController.navigate(
                        ActionToAddPayment(
                            false,
                            true,
                            ToolbarType.CLOSE
                        )
                    )
                }
                // data must be a Card for this button and for the scan button, or the cast throws.
                R.id.btn_remove -> handleDeleteCard(data as Card)
                R.id.btn_row_gpay -> dialogEvents.post(
                    DialogState(
                        title = StringResourceHolder(R.string.google_pay_not_set_up),
                        positiveButton = StringResourceHolder(
                            R.string.okay
                        )
                    )
                )
                R.id.btn_scan_at_restaurant -> {
                    navController.navigate(
                        ActionToGiftCardNoExitAnimation(
                            ToolbarType.TRANSPARENT_CLOSE,
                            (data as Card).paymentCard?.tokenizedAccountNumber
                        )
                    )
                }
                R.id.tv_check_gift_card_balance_online -> {
                    intentEvents.post(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                ResourceProvider2.forCountry(store.stateFlow.value.appContext.currentRestaurantCountry).urls.giftCardBalanceUrl
                            )
                        )
                    )
                }
            }
        }
    }

    private fun handleDeleteCard(card: Card) {
        with(viewModel) {
            when (card.type) {
                // Missing last-four digits become an empty string, so the message shows a blank
                // number and nothing throws.
                CardType.ONE_TIME ->
                    showRemoveCardDialog(card, StringResourceHolder(R.string.payment_methods_remove_card_one_time, listOf(card.paymentCard?.lastFourAccountNumbers.orEmpty())) )
                CardType.CREDIT_CARD -> showRemoveCardDialog(
                    card,
                    StringResourceHolder(R.string.payment_methods_remove_card_credit_card, listOf(StringResourceHolder(card.paymentCard?.paymentMethod.orEmpty()), card.paymentCard?.lastFourAccountNumbers.orEmpty())))
                CardType.GIFT_CARD -> showRemoveCardDialog(
                    card,
                    StringResourceHolder(R.string.payment_methods_remove_card_gift_card, listOf(card.paymentCard?.lastFourAccountNumbers.orEmpty()))
                )
                else -> this.viewModelScope.launch { deleteCard(card) }
            }
        }
    }
}
