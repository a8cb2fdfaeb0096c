/*
 * Builds the payment card list shown for a saved-payment filter from a single state holder. Four
 * distinct projections of that state are combined: cards, Google Pay readiness, load status and
 * app context. Any change among them reruns buildCards, which copies the saved cards and appends
 * an add-payment entry and possibly a Google Pay entry, depending on the filter. A coroutine in
 * viewModelScope writes app contexts from the repository back into the state, which in turn
 * retriggers the combined flow.
 */
package com.bellavia

import com.bellavia.CardRepository
import com.bellavia.PaymentCardsState

import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import androidx.lifecycle.viewModelScope
import com.bellavia.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PaymentCardsViewModel(
    appContext: AppContext,
    val paymentMethod: SavedPaymentFilter,
    val contextHolder: CardRepository,
    val cardEligibility: CardEligibilityChecker
) : BaseViewModel() {

    /**
     * Holds the screen state. Its state flow is the only source for every projection combined
     * below.
     */
    val eventChannel = EventChannel2(PaymentCardsState(appContext))
    val cardsFlow: Flow<List<Card>>

    init {
        val state = eventChannel.state
        val firstFlow = state.map { it.paymentCards }.distinctUntilChanged()
        val secondFlow = state.map { it.isGooglePayReady }.distinctUntilChanged()
        val scopedFlow = state.map { it.cardsStatus }.distinctUntilChanged()
        val contextFlow = state.map { it.appContext }.distinctUntilChanged()
        // The builder ignores status and context. They are combined only so that a change to
        // either one rebuilds the list.
        val builder: suspend (List<Card>, Boolean, LoadStatus, AppContext) -> List<Card> = { cards, googlePayReady, _, _ -> buildCards(ArrayList(cards), googlePayReady) }
        // The combined flow re-emits through the builder whenever any of the sources changes.
        cardsFlow = combine(firstFlow, secondFlow, scopedFlow, contextFlow, builder)
        this.viewModelScope.launch {
            // Each app context the holder emits replaces the one the cards are built for.
            contextHolder.observe(Unit).collect { result ->
                val context = (result as? ApiSuccess<*>)?.data as? AppContext ?: return@collect
                eventChannel.update { it.copy(appContext = context) }
            }
        }
    }

    /**
     * Returns a new list, so the caller's list is never changed. Saved cards come first, then any
     * add-payment entry, then any Google Pay entry.
     */
    suspend fun buildCards(cards: ArrayList<Card>, googlePayReady: Boolean): ArrayList<Card> {
        val result = ArrayList<Card>()
        result.addAll(cards)

        // Because of the short-circuit, eligibility is only queried once cards are READY; before
        // that, both flags below are false.
        val isLoaded = eventChannel.state.value
            .cardsStatus === LoadStatus.READY
        val eligible = isLoaded && ((cardEligibility.isCardAllowed(false) as? ApiSuccess<*>)?.data == true)
        // Adding a gift card is allowed only when none exists; a list holding one gift card gives
        // false.
        val noGiftCard = isLoaded && cards.none { it.type === CardType.GIFT_CARD }

        // The cart state is read again here, after the eligibility check may have suspended
        val creditCard = SavedPaymentFilter.CREDIT_CARD
        // A credit-card filter lets eligibility decide whether a card can be added. A gift-card
        // filter lets noGiftCard decide instead, and any other filter appends no add entry.
        if (paymentMethod == creditCard) {
            val label = eventChannel.state.value
                .appContext.currentRestaurantCountry.countryCode
            result.add(
                Card(
                    CardType.ADD_PAYMENT,
                    isAuthenticated = true,
                    canAddCreditCard = eligible,
                    shouldDisplayAddCreditCard = true,
                    shouldDisplayAddGiftCard = false,
                    currencyCountryCode = label,
                    shouldDisplayAddOneTimePayment = false
                )
            )
        } else if (paymentMethod == SavedPaymentFilter.GIFT_CARD) {
            // This entry offers only gift cards; adding a credit card or a one-time payment is
            // switched off.
            val label = eventChannel.state.value
                .appContext.currentRestaurantCountry.countryCode
            result.add(
                Card(
                    CardType.ADD_PAYMENT,
                    isAuthenticated = true,
                    canAddGiftCard = noGiftCard,
                    canAddOneTimePayment = false,
                    canAddCreditCard = false,
                    shouldDisplayAddCreditCard = false,
                    shouldDisplayAddGiftCard = true,
                    currencyCountryCode = label,
                    shouldDisplayAddOneTimePayment = false
                )
            )
        }

        // Google Pay is offered only under the credit-card filter and only when it is ready.
        if ((paymentMethod == creditCard) && googlePayReady) {
            result.add(Card(CardType.GOOGLE_PAY))
        }

        return result
    }

}
