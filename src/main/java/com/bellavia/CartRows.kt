package com.bellavia

import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.ordering.R

/**
 * The bag screen's list rows (CartItemsBuilder builds them for ItemAdapter): each row's view type
 * is its row layout and its payload is what that layout's binding takes as variable 40.
 */

/** One meal of the bag (row_bag_meal binds a DisplayMeal). */
data class CartLineItem(val newMeal: DisplayMeal) : ViewType {
    override fun getPayload(): Any = newMeal
    override fun getViewType(): Int = R.layout.row_bag_meal
}

/** A non-food item offered in the bag and whether the order already holds it (OrderingItemBinding layout 1). */
data class NonFoodSelection(val item: NonFoodMenuItem, val selected: Boolean)

/** One row of the bag's non-food list (row_bag_non_food_item). */
data class CartNonFoodItem(val nonFoodItem: NonFoodSelection) : ViewType {
    override fun getPayload(): Any = nonFoodItem
    override fun getViewType(): Int = R.layout.row_bag_non_food_item
}

/** The separator row between the grouped meals and the kids meals (row_upsell_separator, no payload). */
object KidsMealHeaderRow : ViewType {
    override fun getPayload(): Any? = null
    override fun getViewType(): Int = R.layout.row_upsell_separator
}

/** One suggested item of the bag's upsell grid (row_bag_upsell), with the country its price is shown for. */
data class BagUpsellRow(val item: ItemBinding2) : ViewType {
    override fun getPayload(): Any = item
    override fun getViewType(): Int = R.layout.row_bag_upsell
}

/** The bag's meals as the rows show them, read from the order's own meal data. */
object BagMealRows {
    /** A kids meal is one whose entree is a kids' entree. */
    fun isKidsMeal(meal: DisplayMeal): Boolean =
        meal.entreeType.contains("Kid", ignoreCase = true) ||
            meal.preconfiguredMealName.contains("Kid", ignoreCase = true)

    /** True when the order's meals include exactly one meal and it is a kids meal. */
    fun hasSingleKidsMeal(meals: List<Meal>?): Boolean =
        meals?.size == 1 && meals[0].entrees.firstOrNull()?.menuItemName?.contains("Kid", ignoreCase = true) == true

    fun toDisplayMeal(meal: Meal, isGroupOrder: Boolean, isGroupOrderParticipant: Boolean): DisplayMeal {
        val entree = meal.entrees.firstOrNull()
        // In a group order the host owns the host meals and a participant the others.
        val isUserMeal = isGroupOrder && meal.isHostMeal != isGroupOrderParticipant
        return DisplayMeal(
            mealName = meal.mealName.orEmpty(),
            mealId = meal.mealId.orEmpty(),
            preconfiguredMealName = meal.preconfiguredMealName.orEmpty(),
            fillings = listOfNotNull(entree?.menuItemName).toCollection(ArrayList()),
            contents = entree?.contents.orEmpty().mapNotNullTo(ArrayList()) { it.menuItemName },
            sidesAndDrinks = (meal.sides.map { it.menuItemName } + meal.drinks.map { it.menuItemName })
                .filterNotNullTo(ArrayList()),
            entreeType = entree?.menuItemName.orEmpty(),
            mealUnitPrice = meal.mealExtendedPrice ?: 0.0,
            entreeUnitPrice = entree?.itemUnitPrice ?: 0.0,
            isRewardExclusive = false,
            originOrderCountry = null,
            isUserMeal = isUserMeal,
            isEditable = !isGroupOrder || isUserMeal,
            isHostMeal = meal.isHostMeal,
            isGroupOrderParticipant = isGroupOrderParticipant,
        )
    }
}
