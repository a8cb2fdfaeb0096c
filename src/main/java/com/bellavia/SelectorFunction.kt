/*
 * Bundles many small Function1 lambdas into one class, chosen by the integer selector fixed at
 * construction. invoke casts its argument to the type that branch expects, so a mismatched
 * argument throws ClassCastException. Most branches read one property of FoodprintState or a
 * forgot-password state. Others return a changed copy of FoodprintHistoryState or FoodprintState
 * through copyWith. The rest log a DataStore corruption and fall back to default configs, or set a
 * semantics index. Selectors outside 0 to 28 fall into the last branch.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.fullstory.FS
import java.util.Calendar

/** Applies one of several state selectors or state updates, chosen by [selector]. */
class SelectorFunction(@JvmField val selector: Int) : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? {
        return when (this.selector) {
            // The exception is logged, not rethrown, so the caller carries on with the default
            // session configs.
            0 -> {
                val exception = item as DataCorruptionException
                FS.log_w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
                MultiRoleHelper.defaultSessionConfigs
            }
            1 -> {
                val receiver = item as SemanticsScope
                SemanticsSupport.setIndex(receiver, 0)
                Unit
            }
            // Selectors 2 and 3 do nothing but cast and return Unit; a wrong argument type still
            // throws.
            2 -> {
                val receiver = item as PlacementContext
                Unit
            }
            3 -> {
                val receiver = item as PlacementContext
                Unit
            }
            4 -> {
                val receiver = item as FoodprintState
                receiver.header
            }
            // Selectors 5 and 25 make the same copy, with false as the fourth argument; 24 passes
            // true in that position.
            5 -> {
                val receiver = item as FoodprintHistoryState
                FoodprintHistoryState.copyWith(receiver, null, null, false, null, 11)
            }
            6 -> {
                val receiver = item as FoodprintState
                receiver.isExpanded
            }
            7 -> {
                val receiver = item as FoodprintState
                receiver.description
            }
            8 -> {
                val receiver = item as FoodprintState
                receiver.subtitle
            }
            9 -> {
                val receiver = item as FoodprintState
                receiver.title
            }
            10 -> {
                val receiver = item as FoodprintState
                receiver.summary
            }
            11 -> {
                val receiver = item as FoodprintState
                receiver.nameRetriever
            }
            12 -> {
                val receiver = item as FoodprintState
                receiver.page
            }
            13 -> {
                val receiver = item as FoodprintState
                // Selectors 13 and 14 differ only in the page passed, HISTORY here and ORDER in
                // 14.
                FoodprintState.copyWith(receiver, null, null, false, null, null, null, null, FoodprintPage.HISTORY, false, 1919)
            }
            14 -> {
                val receiver = item as FoodprintState
                FoodprintState.copyWith(receiver, null, null, false, null, null, null, null, FoodprintPage.ORDER, false, 1919)
            }
            15 -> {
                val receiver = item as FoodprintState
                receiver.volume
            }
            16 -> {
                val receiver = item as FoodprintState
                receiver.name
            }
            17 -> {
                val receiver = item as FoodprintHistoryState
                FoodprintHistoryState.copyWith(receiver, null, null, false, null, 13)
            }
            18 -> {
                val receiver = item as FoodprintState
                val impacts = receiver.impacts
                // Each impact becomes one FoodprintDrawerViewType in the same order, so an empty
                // impacts list gives an empty list.
                val arrayList = ArrayList<Any?>(CollectionSizes.sizeOrDefault(impacts, 10))
                for (foodprintValue in impacts as Iterable<FoodprintValue>) {
                    arrayList.add(
                            FoodprintDrawerViewType(foodprintValue)
                    )
                }
                arrayList
            }
            19 -> {
                val receiver = item as FoodprintState
                receiver.details
            }
            20 -> {
                val receiver = item as FoodprintState
                // The resource's arguments are the order count, which NumberUtils.orDefault
                // supplies when sustainability, history or the count is null, and the current
                // year. The year is read on each call, so the text changes at a year boundary.
                StringResourceHolder(
                        R.string.foodprint_year_disclaimer,
                        ListHelpers.listOf(
                                NumberUtils.orDefault(
                                        receiver.sustainability?.history?.numOfOrders
                                ),
                                Calendar.getInstance()[Calendar.YEAR]
                        ),
                        null,
                        28
                )
            }
            21 -> {
                val receiver = item as FoodprintState
                receiver.showCoachingPrompt
            }
            22 -> {
                val receiver = item as FoodprintState
                receiver.showImpactList
            }
            23 -> {
                val receiver = item as FoodprintHistoryState
                // Selectors 23 and 26 set the load status to LOADING or ERROR_RETRY and pass a
                // different trailing integer from selectors 5, 17, 24 and 25.
                FoodprintHistoryState.copyWith(receiver, LoadStatus.LOADING, null, false, null, 14)
            }
            24 -> {
                val receiver = item as FoodprintHistoryState
                FoodprintHistoryState.copyWith(receiver, null, null, true, null, 11)
            }
            25 -> {
                val receiver = item as FoodprintHistoryState
                FoodprintHistoryState.copyWith(receiver, null, null, false, null, 11)
            }
            26 -> {
                val receiver = item as FoodprintHistoryState
                FoodprintHistoryState.copyWith(receiver, LoadStatus.ERROR_RETRY, null, false, null, 14)
            }
            27 -> {
                val receiver = item as ForgotPasswordConfirmationState
                ConfirmationEmailSelector(receiver)
            }
            28 -> {
                val receiver = item as ForgotPasswordSetNewPasswordState
                receiver.passwordRequirementState.lengthRequirement
            }
            else -> {
                val receiver = item as ForgotPasswordSetNewPasswordState
                receiver.passwordRequirementState.characterRequirement
            }
        }
    }
}
