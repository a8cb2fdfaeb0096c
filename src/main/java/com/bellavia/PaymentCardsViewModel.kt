package com.bellavia

import com.bellavia.CardRepository as FindAppContextHolder

import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import androidx.lifecycle.viewModelScope
import com.bellavia.BaseViewModel as DialogViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Builds the list of saved cards shown for one payment filter, adding the matching "add payment"
 * entry after the saved ones.
 */
class PaymentCardsViewModel(
    appContext: AppContext,
    val paymentMethod: SavedPaymentFilter,
    val contextHolder: FindAppContextHolder,
    val cardEligibility: CardEligibilityChecker
) : DialogViewModel() {

    val eventChannel = EventChannel2(CartSummary(appContext))
    val cardsFlow: CombinedFlow

    init {
        val state = eventChannel.state as ReadOnlyState
        val firstFlow = StateMapFlow(state, state, 8).distinctUntilChanged()
        val secondFlow = StateMapFlow(state, state, 9).distinctUntilChanged()
        val scopedFlow = ScopedMapFlow(state, state, this, 4).distinctUntilChanged()
        val derivedFlow = DerivedFlow(scopedFlow, 12)
        val builder = PaymentCardsBuilder(this, null)
        // The combined flow re-emits through the builder whenever any of the four sources changes.
        cardsFlow = CombinedFlow(arrayOf<FlowSource>(scopedFlow, derivedFlow, firstFlow, secondFlow), builder)
        this.viewModelScope.launch(block = CardsLoadCommand(this, null, 20))
    }

    suspend fun buildCards(cards: ArrayList<Card>, googlePayReady: Boolean): ArrayList<Card> {
        val result = ArrayList<Card>()
        result.addAll(cards)

        val isLoaded = (((eventChannel.state as ReadOnlyState).source as MutableState).value as CartSummary)
            .loadStatus === LoadStatus.READY
        // Eligibility is only asked for once the cart is READY; an unloaded cart yields false
        // without calling the checker.
        val eligible = isLoaded && (cardEligibility.isCardAllowed(false).orDefault(false) as Boolean)
        // An empty card list counts as having no gift card, so adding one is allowed once the cart
        // is loaded.
        val noGiftCard = isLoaded && cards.none { it.cardType === CardType.GIFT_CARD }

        // The cart state is read again here, after the eligibility check may have suspended
        val creditCard = SavedPaymentFilter.CREDIT_CARD
        // Filters other than CREDIT_CARD and GIFT_CARD get only the saved cards, with no add
        // entry.
        if (paymentMethod == creditCard) {
            val label = (((eventChannel.state as ReadOnlyState).source as MutableState).value as CartSummary)
                .appContext.settings().paymentLabel()
            result.add(
                Card(
                    CardType.ADD_PAYMENT,
                    isAddOption = true,
                    restrictedMode = eligible,
                    isCreditCardOption = true,
                    searchLoyaltyMode = false,
                    searchDeliveryMode = label,
                    isHidden = false
                )
            )
        } else if (paymentMethod == SavedPaymentFilter.GIFT_CARD) {
            val label = (((eventChannel.state as ReadOnlyState).source as MutableState).value as CartSummary)
                .appContext.settings().paymentLabel()
            result.add(
                Card(
                    CardType.ADD_PAYMENT,
                    isAddOption = true,
                    giftCardAllowed = noGiftCard,
                    isSelected = false,
                    restrictedMode = false,
                    isCreditCardOption = false,
                    searchLoyaltyMode = true,
                    searchDeliveryMode = label,
                    isHidden = false
                )
            )
        }

        // Google Pay goes last, after the add entry, and only under the credit card filter.
        if ((paymentMethod == creditCard) && googlePayReady) {
            result.add(Card(CardType.GOOGLE_PAY))
        }

        // The input list is never modified; a new list is always returned.
        return result
    }

}
