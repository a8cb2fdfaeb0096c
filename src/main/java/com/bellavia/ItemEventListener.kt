/*
 * Serves as one item listener for six lists, with kind choosing which list's items and view model
 * it handles. Each of the three onItemClick overloads casts data to that kind's item type. For
 * several kinds, the action overload hands the call to a dedicated listener created on each click.
 * The type overload forwards kind 1 clicks to DietaryTagListener and updates sustainability state
 * itself for kind 2.
 */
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
 * owner must be the view model type that the branch for kind casts to, or a click throws
 * ClassCastException.
 */
class ItemEventListener(
    private val owner: BaseViewModel,
    private val kind: Int
) : AddressItemListener {

    /**
     * Kinds 0, 3, 4 and any other kind delegate here; each delegate is built fresh on every call
     * and keeps no state in this class.
     */
    override fun onItemClick(data: Any?, action: Int) {
        when (kind) {
            // The checkout card list's buttons: CheckoutCardItemListener holds this case.
            0 -> CheckoutCardItemListener(owner as BaseCheckoutViewModel).onItemClick(data, action)
            1 -> {
                val id = data as String
            }
            2 -> {
                val score = data as FoodprintValue
            }
            // The participant bag's meal rows: ParticipantMealItemListener holds this case.
            3 -> ParticipantMealItemListener(owner as ParticipantOrderClosureViewModel).onItemClick(data, action)
            // The reward quick-add sheet's rows: RewardQuickAddItemListener holds this case (the
            // selected reward goes back through the bag fragment result key, then the sheet closes).
            4 -> RewardQuickAddItemListener(owner as RewardQuickAddViewModel).onItemClick(data, action)
            // The rewards exchange's offer-type chips: OfferTypeFilterListener holds this case.
            else -> OfferTypeFilterListener(owner as RewardsExchangeViewModel2).onItemClick(data, action)
        }
    }

    override fun onItemClick(type: Int, data: Any?) {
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
                // The second update reads state.current() again, so the score is added on top of
                // what the first update wrote rather than on the earlier state.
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
     * Casts data to the item type for kind, so an item of the wrong type throws
     * ClassCastException.
     */
    override fun onItemClick(data: Any?) {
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
