/*
 * Derives one value from its argument, using an index chosen at construction. Indexes 0 to 21 read
 * fields or computed flags from a CheckoutState. Indexes 22 to 24 apply navigation options and
 * return Unit, and 26 maps a KClass to a key. Index 27, index 28 and every unlisted index produce
 * transitions. The argument must have the type the index expects, or the cast throws.
 */
package com.bellavia

import com.bellavia.domain.model.wallet.Card
import kotlin.reflect.KClass
import androidx.compose.animation.core.tween

class FieldSelector3(private val selector: Int) : Function1<Any, Any?> {

    override fun invoke(receiver: Any): Any? {
        return when (selector) {
            0 -> (receiver as CheckoutState).totals
            1 -> (receiver as CheckoutState).tip
            2 -> {
                val state = receiver as CheckoutState
                // The subtotal is formatted with the current order's currency code, so the order
                // session must have a current order.
                PriceFormatter.format(state.totals.subtotal, state.orderSession.currentOrder().currencyCode())
            }
            3 -> (receiver as CheckoutState).wallet
            // Each wallet card is wrapped in its own item, keeping the wallet's order.
            4 -> (receiver as CheckoutState).wallet.cards.map { card: Card -> CardItem(card) }
            5 -> (receiver as CheckoutState).wallet.selectedCard
            6 -> (receiver as CheckoutState).wallet.giftCards
            7 -> (receiver as CheckoutState).notes
            8 -> (receiver as CheckoutState).store
            9 -> (receiver as CheckoutState).wallet.isPickupOrder
            10 -> (receiver as CheckoutState).wallet.rewards
            11 -> (receiver as CheckoutState).isPaymentAllowed
            12 -> {
                val modMoAfterCheckState = receiver as CheckoutState
                // True only when payment is allowed and the order is not a pickup order.
                modMoAfterCheckState.isPaymentAllowed && !modMoAfterCheckState.wallet.isPickupOrder
            }
            13 -> {
                val state = receiver as CheckoutState
                val wallet = state.wallet
                // Any wallet activity blocks this flag. For example, loading false and processing
                // true give false even when payment is allowed.
                !wallet.isLoading && !wallet.isProcessing && state.isPaymentAllowed
            }
            14 -> (receiver as CheckoutState).orderSession.currentOrder()
            15 -> (receiver as CheckoutState).pickupTime
            16 -> (receiver as CheckoutState).orderSession.currentStore()
            17 -> (receiver as CheckoutState).rewardPoints
            18 -> (receiver as CheckoutState).customer
            19 -> (receiver as CheckoutState).isSubmitting
            20 -> (receiver as CheckoutState).errorMessage
            21 -> (receiver as CheckoutState).promoCode
            22 -> {
                NavigateHelpers.applyOptions(receiver as NavigateOptions, NavOptionsAction(17))
                Unit
            }
            23 -> {
                NavigateHelpers.applyOptions(receiver as NavigateOptions, NavOptionsAction(16))
                Unit
            }
            24 -> {
                NavigateHelpers.applyOptions(receiver as NavigateOptions, NavOptionsAction(18))
                Unit
            }
            // The argument is ignored here.
            25 -> Unit
            26 -> ClassKeys.keyOf(receiver as KClass<*>)
            // Index 27 and any unlisted index, such as 29 or -1, give the same 300 ms fade.
            27 -> EnterTransitions.fade(tween(300), 2)
            28 -> ExitTransitions.none()
            else -> EnterTransitions.fade(tween(300), 2)
        }
    }
}
