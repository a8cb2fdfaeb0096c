/*
 * Turns the bag screen's state into rows for two lists, picked by the Subscriber field. Kind 0
 * walks the non-menu section's items and makes one non-food row per item. A row is marked selected
 * when the current order already holds a non-food item with the same menu id, and one item is
 * hidden unless the order has a Build-Your-Own entree. Any other kind converts the state's meals
 * to DisplayMeals and lays them out in three parts: the user's own meals grouped by name, then
 * other participants' meals grouped by name, then a separator and the kids meals. Both kinds read
 * the order from the view model's uiStateHolder as well as from the passed state.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Entree
import com.bellavia.data.network.model.order.order.NonFoodItem
import kotlin.collections.first
// The cart screen's state is the bag screen's BagState (as CartViewModel2 names it).
import com.bellavia.BagState as CartUiState
// The non-menu section's items are the menu's non-food items.
import com.bellavia.NonFoodMenuItem
import com.bellavia.OrderExtensions
import com.bellavia.BagMealRows
import com.bellavia.KidsMealHeaderRow

/**
 * CartItemsBuilder's row-building kinds, in a class of their own: 0 builds the bag's non-food rows
 * and 1 its meal rows from the bag's state, for the bag screen's lists.
 */
class CartRowsBuilder(
    @JvmField val viewModel: CartViewModel2,
    @JvmField val Subscriber: Int,
) : Function1<Any?, List<Any?>> {

    /**
     * uiState must be a BagState; any other value throws a ClassCastException at the cast in
     * either branch.
     */
    override fun invoke(uiState: Any?): List<Any?> {
        // 0 builds the non-food rows; every other value, not only 1, builds the meal rows.
        when (this.Subscriber) {
            0 -> {
                val tmpUiState = uiState as CartUiState
                val tmpBagNonMenuSection = tmpUiState.bagNonMenuSection
                val tmpDestination: MutableList<Any?> = mutableListOf()
                val tmpStateFlow = viewModel.uiStateHolder
                // The order is read from the view model's current state rather than from uiState,
                // so it can be newer than the state this call was given.
                val tmpOrder = (tmpStateFlow.value as CartUiState).orderState.order
                val tmpMeals = tmpOrder?.meals

                // A missing order or meal list counts as having no Build-Your-Own entree, so the
                // gated item is hidden.
                val tmpIsBuildYourOwn: Boolean = if (tmpOrder == null || tmpMeals == null) {
                    false
                } else {
                    val tmpBuildYourOwnEntrees = mutableListOf<Any?>()

                    // Collects, over all meals, the entrees whose menuItemName contains the
                    // Build-Your-Own text case-sensitively; only whether any match exists is used.
                    for (element in tmpMeals) {
                        val tmpFilteredEntrees = mutableListOf<Any?>()

                        for (element_Entree in element.entrees) {
                            val tmpEntrees: Entree = element_Entree as Entree
                            val tmpMenuItemNameEntree: String? = tmpEntrees.menuItemName
                            if (BooleanUtils.isTrue(
                                    tmpMenuItemNameEntree?.contains(
                                        "Build-Your-Own",
                                        false
                                    )
                                )
                            ) {
                                tmpFilteredEntrees.add(element_Entree)
                            }
                        }
                        // The flag is true only with at least one match and when the order is not
                        // a single kids meal. A lone kids meal with a Build-Your-Own entree still
                        // gives false.
                        tmpBuildYourOwnEntrees.addAll(tmpFilteredEntrees)
                    }
                    (tmpBuildYourOwnEntrees.isNotEmpty() && !BagMealRows.hasSingleKidsMeal(
                        tmpOrder.meals
                    ))
                }
                var tmpOrder_1: NonFoodMenuItem
                // A null non-menu section yields an empty list.
                if (tmpBagNonMenuSection != null) {
                    // Rows keep the section's item order; the cast fails if an item is not a
                    // NonFoodMenuItem.
                    for (tmpFilteredElement in tmpBagNonMenuSection.items) {
                        tmpOrder_1 = tmpFilteredElement as NonFoodMenuItem
                        val tmpNonFoodItemId: String = tmpOrder_1.id
                        // The "CMG-6111" item is only offered when the order has a Build-Your-Own entree
                        if (tmpNonFoodItemId != "CMG-6111" || tmpIsBuildYourOwn) {
                            // The order is read again from the view model's current state for
                            // every item that passes the gate.
                            val tmpStateFlow_1 = viewModel.uiStateHolder
                            val tmpOrder_2 = (tmpStateFlow_1.value as CartUiState).orderState.order

                            val tmpIsAdded: Boolean = if (tmpOrder_2 == null) {
                                false
                            } else {
                                val tmpNonFoodItems: List<NonFoodItem>? = tmpOrder_2.nonFoodItems
                                // selected is true only when the order's nonFoodItems is non-null,
                                // non-empty and has an entry whose menuItemId equals this item's
                                // id. For example, order items with ids A and B and a menu item
                                // with id B give true.
                                !(tmpNonFoodItems == null || (!tmpNonFoodItems.isNotEmpty()) || !tmpNonFoodItems.any { tmpAllTmpOrder_2 ->
                                    tmpAllTmpOrder_2.menuItemId == tmpOrder_1.id
                                })
                            }
                            val tmpCartNonFoodItem: NonFoodSelection = NonFoodSelection(
                                item = tmpOrder_1,
                                selected = tmpIsAdded
                            )
                            val tmpAnonymousClass: CartNonFoodItem = CartNonFoodItem(
                                nonFoodItem = tmpCartNonFoodItem
                            )
                            tmpDestination.add(tmpAnonymousClass)
                        }
                    }
                }

                return tmpDestination
            }

            else -> {
                val tmpUiState: CartUiState = uiState as CartUiState
                // The state holds the order's meals; the rows show them as DisplayMeals.
                val tmpMealData: List<Any> = tmpUiState.mealData.map {
                    // Group-order status for the conversion comes from the passed state's order,
                    // while the split below reads it from the view model's current state.
                    BagMealRows.toDisplayMeal(it, OrderExtensions.isGroupOrder(tmpUiState.orderState.order), tmpUiState.isGroupOrderParticipant)
                }
                val tmpDestination: MutableList<Any?> = mutableListOf()
                val tmpDestination_1: MutableList<Any?> = mutableListOf()
                val tmpDestination_2: MutableList<Any?> = mutableListOf()

                // Group-order meals of other participants are listed separately from the host's
                for (tmpFilteredElement_1: Any? in tmpMealData.iterator()) {
                    val tmpMealData_mealName_4: DisplayMeal = tmpFilteredElement_1 as DisplayMeal
                    // Group-order status is read from the view model once per meal.
                    val tmpStateFlow = viewModel.uiStateHolder
                    val tmpIsGroupOrder: Boolean = OrderExtensions.isGroupOrder(
                        (tmpStateFlow.value as CartUiState).orderState.order
                    )
                    if (tmpIsGroupOrder && !tmpMealData_mealName_4.isHostMeal) {
                        tmpDestination_2.add(tmpFilteredElement_1)
                    } else {
                        tmpDestination_1.add(tmpFilteredElement_1)
                    }
                }

                val tmpDestination_3: MutableList<Any?> = mutableListOf()
                val tmpDestination_4: MutableList<Any?> = mutableListOf()

                for (tmpFilteredElement_2 in tmpDestination_1) {
                    val tmpDestination_2_mealName_1: DisplayMeal =
                        tmpFilteredElement_2 as DisplayMeal
                    // Kids meals are pulled out of the user's own list only; non-host kids meals
                    // of a group order stay with the participants' groups.
                    if (BagMealRows.isKidsMeal(tmpDestination_2_mealName_1)) {
                        tmpDestination_4.add(tmpFilteredElement_2)
                    } else {
                        tmpDestination_3.add(tmpFilteredElement_2)
                    }
                }

                // Sorting by mealName before grouping makes the LinkedHashMap's insertion order
                // alphabetical. The sort is stable, so equal names keep their order; names Sam,
                // Al, Sam give the group Al, then the group Sam with two meals.
                val tmpSorted: List<Any?> = tmpDestination_3.sortedWith(compareBy { (it as DisplayMeal).mealName })
                val tmpAssociateByTransformSource: Iterable<Any?> = tmpSorted
                val tmpDestination_5: MutableMap<String?, MutableList<Any?>> =
                    LinkedHashMap<String?, MutableList<Any?>>()

                for (tmpFilteredElement_3_2 in tmpAssociateByTransformSource) {
                    val tmpAssociateByTransformKey: String? =
                        (tmpFilteredElement_3_2 as DisplayMeal).mealName
                    val tmpGroup: MutableList<Any?> = tmpDestination_5.getOrPut(
                        tmpAssociateByTransformKey,
                        { mutableListOf() })
                    tmpGroup.add(tmpFilteredElement_3_2)
                }

                // Each group gets an owner header built from its first meal, followed by one line
                // row per meal, so a group of n meals adds n+1 rows.
                for (element_2 in tmpDestination_5.entries) {
                    val tmpValue: MutableList<Any?> = element_2.value
                    // first() does not throw here, because getOrPut creates a group's list only
                    // just before adding a meal to it.
                    val tmpValueFirst: Any? = tmpValue.first()
                    tmpDestination.add(
                        BagMealOwnerViewType(
                            tmpValueFirst as DisplayMeal
                        )
                    )
                    tmpDestination.addAll(
                        tmpValue.map {
                            CartLineItem(it as DisplayMeal)
                        }
                    )
                }

                val tmpComparator2: Comparator<Any?> = compareBy { (it as DisplayMeal).mealName }
                val tmpComparator3: Comparator<Any?> = tmpComparator2
                // The participants' meals are sorted and grouped the same way and placed after all
                // of the user's own groups.
                val tmpSorted1: List<Any?> = tmpDestination_2.sortedWith(tmpComparator3)
                val tmpAssociateByTransformSource_1: Iterable<Any?> = tmpSorted1

                val tmpDestination_7: MutableMap<String?, MutableList<Any?>> =
                    LinkedHashMap<String?, MutableList<Any?>>()

                for (tmpFilteredElement_6 in tmpAssociateByTransformSource_1) {
                    val tmpAssociateByTransformKey_1: String? = (tmpFilteredElement_6 as DisplayMeal).mealName

                    val tmpGroup_1: MutableList<Any?> =
                        tmpDestination_7.getOrPut(tmpAssociateByTransformKey_1, { mutableListOf() })
                    tmpGroup_1.add(tmpFilteredElement_6)
                }

                for (element_3 in tmpDestination_7.entries) {
                    val tmpValue_1: MutableList<Any?> = element_3.value
                    val tmpValueFirst_1: Any? = tmpValue_1.first()
                    tmpDestination.add(
                        BagMealOwnerViewType(
                            tmpValueFirst_1 as DisplayMeal
                        )
                    )

                    for (element_4 in tmpValue_1) {
                        val tmpElement_5_1: DisplayMeal = element_4 as DisplayMeal
                        tmpDestination.add(
                            CartLineItem(
                                newMeal = tmpElement_5_1
                            )
                        )
                    }
                }

                // The separator is added only when some meal row comes before the kids meals; a
                // bag of only kids meals gets no separator.
                val tmpIsNotEmpty: Boolean = tmpDestination.isNotEmpty()
                if (tmpIsNotEmpty && tmpDestination_4.isNotEmpty()) {
                    tmpDestination.add(KidsMealHeaderRow)
                }

                // Kids meals are appended without grouping or an owner header, in the order
                // mealData gave them.
                for (tmpFilteredElement_5 in tmpDestination_4) {
                    val tmpElement_5: DisplayMeal = tmpFilteredElement_5 as DisplayMeal
                    tmpDestination.add(
                        CartLineItem(
                            newMeal = tmpElement_5
                        )
                    )
                }

                // The result holds owner headers, meal rows and at most one separator; an empty
                // mealData gives an empty list.
                return tmpDestination
            }
        }
    }
}
