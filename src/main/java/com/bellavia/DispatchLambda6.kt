/*
 * One function object whose type field picks the body. Type 0 builds the core DI module, and types
 * 1 to 5 transform ArrivalDetailsState. Types 8 and 9 set a Compose test tag, and the rest read or
 * derive BagState fields for the bag screen. Each case casts its argument, so a wrong state type
 * throws ClassCastException.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.net.ConnectivityManager
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.urbanairship.Airship
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as BeanDefinition
import org.koin.core.definition.Kind as ServiceLifetime
import org.koin.core.module.Module
import com.bellavia.KoinQualifiers as Qualifiers
import com.bellavia.LoggingContext as FlowObserver
import kotlinx.coroutines.CoroutineDispatcher as CachePolicy
import com.bellavia.BagState as CartUiState

// Merged selector lambdas: DI module setup, arrival details state updates and bag UI state selectors.
class DispatchLambda6(@JvmField val type: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        // Any type above 28, or any negative type, falls to the else branch and reads
        // showOrderItems.
        return when (type) {
            0 -> CoreModuleBody().invoke(o)
            1 -> {
                val s = o as ArrivalDetailsState
                // Flags the make error only when no vehicle make is chosen, and returns a copy
                // instead of changing the input.
                s.copy(showVehicleMakeError = s.selectedVehicleMake == null)
            }
            // Cases 2 and 4 both turn progress on, and cases 3 and 5 both turn it off.
            2 -> (o as ArrivalDetailsState).withProgress(true)
            3 -> (o as ArrivalDetailsState).withProgress(false)
            4 -> (o as ArrivalDetailsState).withProgress(true)
            5 -> (o as ArrivalDetailsState).withProgress(false)
            // Type 6 ignores its argument and returns Unit, while type 7 returns the argument
            // unchanged.
            6 -> Unit
            7 -> o
            8 -> {
                (o as SemanticsPropertyReceiver).testTag = "Add Reward Button"
                Unit
            }
            9 -> {
                (o as SemanticsPropertyReceiver).testTag = "Add Reward Button"
                Unit
            }
            10 -> (o as CartUiState).authState
            11 -> {
                val order = (o as CartUiState).orderState.order
                // Needs a delivery order whose deliveryFlag is not true. The order and its flag
                // may be null and are passed on unchecked.
                OrderAndUiUtils.hasDelivery(order) && !BooleanUtils.isTrue(order?.deliveryFlag)
            }
            12 -> (o as CartUiState).orderState
            13 -> {
                val state = o as CartUiState
                OrderAndUiUtils.isGroupOrder(state.orderState.order) && state.status == LoadStatus.ERROR_RETRY
            }
            14 -> (o as CartUiState).promoCodeLabel
            15 -> (o as CartUiState).footerMessage
            16 -> (o as CartUiState).rewardsMessage
            17 -> {
                val state = o as CartUiState
                // Shows promoError only when the order has at least one discount, so a null order
                // or an empty list gives null.
                if (!state.orderState.order?.discounts.isNullOrEmpty()) state.promoError else null
            }
            18 -> {
                val state = o as CartUiState
                // An empty promo code hides the error: "" gives null, while "SAVE" gives
                // promoError.
                if (state.promoCode.length > 0) state.promoError else null
            }
            19 -> (o as CartUiState).checkoutLabel
            20 -> (o as CartUiState).balanceLabel
            21 -> (o as CartUiState).promoCode
            22 -> (o as CartUiState).showRewardsUpsell
            23 -> (o as CartUiState).rewardsState
            24 -> {
                val rewardsState = (o as CartUiState).rewardsState
                val promoLabel = rewardsState.promoLabel
                // With a reward label "R" and a promo label "P", this returns a resource holder
                // that formats both. With no reward label, it returns only the promo label.
                if (rewardsState.rewardLabel() != null) {
                    StringResourceHolder(
                        R.string.bag_primary_promo_button,
                        listOf(rewardsState.rewardLabel(), promoLabel)
                    )
                } else {
                    promoLabel
                }
            }
            25 -> (o as CartUiState).rewardsState.promoButtonState
            26 -> (o as CartUiState).actionLabel
            27 -> false
            28 -> (o as CartUiState).bagNonMenuSection
            else -> (o as CartUiState).showOrderItems
        }
    }
}
