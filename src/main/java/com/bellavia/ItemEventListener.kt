package com.bellavia

import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddViewModel
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlin.Pair
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

/**
 * The kind picks both the type that data is cast to and the view model that owner is cast to: 0 is
 * Card on a checkout, 3 is DisplayMeal, 4 is ChipotleItemData, and anything above 4 is an offer. A
 * wrong pairing fails with a ClassCastException.
 */
class ItemEventListener(
    private val owner: BaseViewModel,
    private val kind: Int
) : AddressItemListener {

    override fun onClick(data: Any, action: Int) {
        when (kind) {
            0 -> {
                val card = data as Card
                val checkout = owner as BaseCheckoutViewModel
                when (action) {
                    // Each add-payment button records its own tracking event, then marks the
                    // checkout as adding a card.
                    R.id.btn_add_credit_card -> {
                        EventTracker.track(checkout, ActionDispatcher2(22))
                        checkout.addingCard = true
                    }
                    R.id.btn_add_gift_card -> {
                        EventTracker.track(checkout, ActionDispatcher2(23))
                        checkout.addingCard = true
                    }
                    R.id.btn_add_one_time_payment -> {
                        EventTracker.track(checkout, ActionDispatcher2(24))
                        checkout.addingCard = true
                    }
                    R.id.btn_remove -> when (card.type) {
                        // A credit card confirmation fills in the card type name and the card
                        // label, falling back to an empty label when the card has none.
                        CardType.CREDIT_CARD -> checkout.showRemoveConfirmation(
                            StringResourceHolder(
                                R.string.payment_methods_remove_card_credit_card,
                                CollectionUtils3.listOfValues(
                                    StringResourceHolder(CardDisplay.typeNameRes(card)),
                                    card.paymentCard?.label ?: ""
                                )
                            ),
                            RemoveCardCallback(checkout, card, 0)
                        )
                        CardType.GIFT_CARD -> checkout.showRemoveConfirmation(
                            StringResourceHolder(
                                R.string.payment_methods_remove_card_gift_card,
                                listOf(card.paymentCard?.label)
                            ),
                            RemoveCardCallback(checkout, card, 1)
                        )
                        // One-time payments take their label from the token's card info, and
                        // removal goes through the checkout callback instead of a card-specific
                        // one.
                        CardType.ONE_TIME -> {
                            val display = card.token
                            val category = display?.cardInfo
                            checkout.showRemoveConfirmation(
                                StringResourceHolder(
                                    R.string.payment_methods_remove_card_one_time,
                                    listOf(category?.label)
                                ),
                                CheckoutCallback(checkout, 1)
                            )
                        }
                        else -> {}
                    }
                }
            }
            // Kinds 1 and 2 only cast on click; a wrong data type still fails here.
            1 -> {
                val id = data as String
            }
            2 -> {
                val score = data as FoodprintValue
            }
            // The participant bag's meal rows: ParticipantMealItemListener holds this case.
            3 -> ParticipantMealItemListener(owner as ParticipantOrderClosureViewModel).onItemClick(data, action)
            4 -> {
                val data2 = data as ChipotleItemData
                when (action) {
                    R.id.btn_quick_add_reward -> {
                        val viewModel = owner as RewardQuickAddViewModel
                        // The selected reward goes back through the bag fragment result key, then
                        // the screen closes.
                        viewModel.results.send(Pair("request_key_bag_fragment", bundleOf(Pair("result_reward_selected", data2.reward))))
                        AccountActions.closeScreen(viewModel)
                    }
                }
            }
            // The rewards exchange's offer-type chips: OfferTypeFilterListener holds this case.
            else -> OfferTypeFilterListener(owner as RewardsExchangeViewModel2).onItemClick(data, action)
        }
    }

    override fun onData(type: Int, data: Any) {
        when (kind) {
            0 -> {
                val card = data as Card
            }
            1 -> {
                val id = data as String
                val viewModel = owner as RewardsExchangeViewModel3
                DietaryTagListener(viewModel).onData(type, id)
            }
            2 -> {
                val score = data as FoodprintValue
                val viewModel = owner as SustainabilityViewModel
                val state = viewModel.uiState
                // The score is cleared first and then set in a second update, so collectors see
                // two distinct states even when the same score arrives again.
                state.update(SustainabilityState.copyWith(state.current() as SustainabilityState, null, null, false, null, null, null, null, null, false, 1023))
                state.update(SustainabilityState.copyWith(state.current() as SustainabilityState, null, null, false, null, null, null, score, null, false, 1983))
            }
            3 -> {
                val meal = data as DisplayMeal
            }
            4 -> {
                val vmd = data as ChipotleItemData
            }
            else -> {
                val offer = data as RewardsExchangeOffer
            }
        }
    }

    /**
     * Dismissal takes no action for any kind; it only checks the data type.
     */
    override fun onDismissed(data: Any) {
        when (kind) {
            0 -> {
                val card = data as Card
            }
            1 -> {
                val id = data as String
            }
            2 -> {
                val fp = data as FoodprintValue
            }
            3 -> {
                val meal = data as DisplayMeal
            }
            4 -> {
                val vmd = data as ChipotleItemData
            }
            else -> {
                val offer = data as RewardsExchangeOffer
            }
        }
    }
}
