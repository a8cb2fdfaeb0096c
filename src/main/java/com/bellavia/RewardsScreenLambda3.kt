/*
 * Applies one of four operations to its single argument, chosen by type and using state from an
 * ArrivalViewModel. The operations are navigating, toggling showMealData on a MenuState, mapping
 * link keys to CountryLinkAction objects, or turning an order's non-food items into row view
 * types. Navigation returns Unit; the other cases return the new value they build.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlin.collections.collectionSizeOrDefault

import com.bellavia.data.network.model.order.order.NonFoodItem
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.NavigationBuilder as NavigationScope
import com.bellavia.NavigationHelper as NavigationExtensions

class RewardsScreenLambda3(
    val viewModel: ArrivalViewModel,
    val type: Int
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any {
        return when (type) {
            0 -> {
                NavigationExtensions.navigate(p0 as NavigationScope, ThunkFunction0(viewModel, 12))
                Unit
            }

            // The new value negates the view model's current showMealData, not p0's own, so if the
            // view model holds true the copy gets false even when p0 already has false.
            1 -> {
                // Toggles the flag relative to the current UI state.
                (p0 as MenuState).copy(
                    showMealData = !viewModel.uiStateHolder.getValue().showMealData,
                )
            }

            2 -> {
                val menuState = p0 as MenuState
                val countrySpecificResources = menuState.menuHolder
                // Each of the six keys gets its own action, with indices 0 through 5 in key order,
                // and all six share the menuHolder of the given state.
                CollectionUtils3.mapOf(
                    arrayOf(
                        Pair("privacy", CountryLinkAction(viewModel, countrySpecificResources, 0)),
                        Pair("terms", CountryLinkAction(viewModel, countrySpecificResources, 1)),
                        Pair("contact", CountryLinkAction(viewModel, countrySpecificResources, 2)),
                        Pair("home", CountryLinkAction(viewModel, countrySpecificResources, 3)),
                        Pair("rewards_terms", CountryLinkAction(viewModel, countrySpecificResources, 4)),
                        Pair("financialIncentives", CountryLinkAction(viewModel, countrySpecificResources, 5))
                    )
                )
            }

            else -> {
                val menuState2 = p0 as MenuState
                val order: Order? = menuState2.order
                // A null order or a null item list yields an empty result list.
                val nonFoodItems = order?.nonFoodItems ?: emptyList()
                // Capacity matches the item count for a collection, or 10 otherwise.
                val arrayList = ArrayList<Any>(
                    nonFoodItems.collectionSizeOrDefault(10)
                )
                val dateFormatSymbols = nonFoodItems.iterator()
                while (dateFormatSymbols.hasNext()) {
                    val nonFoodItem = dateFormatSymbols.next() as NonFoodItem
                    arrayList.add(
                        NonFoodItemRowViewType(
                            model = NonFoodItemRowModel(
                                itemName = StringResourceHolder(
                                    nonFoodItem.menuItemName ?: "",
                                    null,
                                    null,
                                    30
                                ),
                                itemPrice = StringResourceHolder(
                                    NumberFormatUtils.formatNumber(
                                        amount = nonFoodItem.itemUnitPrice,
                                        locale = viewModel.uiStateHolder.getValue().restaurant?.locale
                                    ),
                                    null,
                                    null,
                                    30
                                )
                            )
                        )
                    )
                }
                // Rows keep the order of the non-food items.
                arrayList
            }
        }
    }
}
