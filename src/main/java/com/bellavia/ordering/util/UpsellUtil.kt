package com.bellavia.ordering.util

import android.content.Context
import com.bellavia.ordering.R
import com.bellavia.ordering.model.menu.menu.Menu
import com.bellavia.ordering.model.menu.menu.MenuItem
import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.model.order.OrderDrink
import com.bellavia.ordering.model.order.OrderMeal
import com.bellavia.ordering.model.order.OrderSide
import com.bellavia.ordering.model.order.UpsellMealItem
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.network.model.order.AddEditMealRequest
import com.bellavia.ordering.network.model.order.MealItemRequest

/**
 * Helpers that build, detect and strip the upsell meal and its sides and drinks.
 */
class UpsellUtil {

    companion object {

        private const val SECTION_TITLE_SIDE = "Side"
        private const val SECTION_TITLE_DRINK = "Drink"
        private const val UPSELL_MEAL_NAME = "Added"
        private const val UPSELL_ITEM_QUANTITY = 1

        /**
         * Retrieves list of upsell items from the menu based on ID. Adds the name (resource ID) for the item's image to the MenuItem object.
         */
        fun getUpsellMenuItems(context: Context, menuData: Menu?): DataResult<List<MenuItem>> {
            val upsellMenuItems = ArrayList<MenuItem>()
            val appResources = context.resources

            // Results follow the enum declaration order. Enum entries that are not on the menu are
            // skipped.
            for (upsellItem: UpsellItem in UpsellItem.values()) {
                getUpsellMenuItemsFromMenu(menuData, upsellItem)?.let { menuItem ->
                    menuItem.upsellImageResId = appResources.getResourceEntryName(upsellItem.resId)
                    upsellMenuItems.add(menuItem)
                }
            }

            val dataResult = DataResult<List<MenuItem>>()
            dataResult.data = upsellMenuItems
            return dataResult
        }

        /**
         * Returns a boolean indicating if the meal is an upsell meal
         *
         * @param meal to evaluate
         * @return true if the meal is an upsell meal
         */
        fun isUpsellMeal(meal: OrderMeal?): Boolean {
            // A meal counts as upsell if any single side or drink is flagged.
            meal?.getSides()?.let { sides: List<OrderSide> ->
                for (side: OrderSide in sides) {
                    if (side.isUpSell) {
                        return true
                    }
                }
            }

            meal?.getDrinks()?.let { drinks: List<OrderDrink> ->
                for (drink: OrderDrink in drinks) {
                    if (drink.isUpSell == true) {
                        return true
                    }
                }
            }

            return false
        }

        /**
         * Generates an add/edit meal request for the upsell items to be added to for/ordering
         */
        fun getUpsellAddEditMealRequest(upsellItems: List<UpsellMealItem>?): AddEditMealRequest {
            val sides = ArrayList<MealItemRequest>()
            val drinks = ArrayList<MealItemRequest>()
            upsellItems?.let { items: List<UpsellMealItem> ->
                for (item: UpsellMealItem in items) {
                    // Categories are matched ignoring case. Items in any other category are
                    // dropped from the request.
                    when (true) {
                        SECTION_TITLE_DRINK.equals(item.category, ignoreCase =  true) -> {
                            drinks.add(MealItemRequest(item.mealItemId, UPSELL_ITEM_QUANTITY, true))
                        }
                        SECTION_TITLE_SIDE.equals(item.category, ignoreCase=  true) -> {
                            sides.add(MealItemRequest(item.mealItemId, UPSELL_ITEM_QUANTITY, true))
                        }
                        else -> {}
                    }
                }
            }

            // A null list of upsell items yields a request with empty sides and drinks.
            return AddEditMealRequest(UPSELL_MEAL_NAME, null, sides, drinks)
        }

        /**
         * Removes the unordered upsell meal, if necessary
         *
         * @param order with the meal to remove
         * @return list of meals without the unordered upsell meal in the list
         */
        fun removeUnorderedUpsellMeal(order: Order): List<OrderMeal> {
            // Copies into a new list so that order.meals itself is never modified.
            val meals = ArrayList<OrderMeal>()
            order.meals?.let {
                for (orderMeal: OrderMeal in it) {
                    meals.add(orderMeal)
                }

                // Only a meal that matches currentUpsellMealId and still holds upsell items is
                // removed.
                if (!order.currentUpsellMealId.isNullOrEmpty()) {
                    val currentUpsellMeal = getCurrentUpsellMeal(order)
                    currentUpsellMeal?.let { mealToRemove: OrderMeal -> meals.remove(mealToRemove) }
                }
            }

            return meals
        }

        /**
         * Helper to get the unordered upsell meal, if necessary
         */
        fun getCurrentUpsellMeal(order: Order): OrderMeal? {
            order.meals?.let {
                for (orderMeal: OrderMeal in it) {
                    // A meal whose ID matches but has no upsell items is passed over.
                    if (orderMeal.getMealId() == order.currentUpsellMealId) {
                        if (isUpsellMeal(orderMeal)) return orderMeal
                    }
                }
            }

            return null
        }

        /**
         * Get the meal item of an upsell meal
         *
         * @param upsellMeal to get list of upsell items from
         * @return list of upsell items from a meal. An empty list is possible
         */
        fun getUpsellMealItems(upsellMeal: OrderMeal?): List<UpsellMealItem> {
            val upsellMealItems = ArrayList<UpsellMealItem>()

            upsellMeal?.getSides()?.let { sides: List<OrderSide> ->
                for (side: OrderSide in sides) {
                    if (side.isUpSell) {
                        upsellMealItems.add(UpsellMealItem(side.menuItemId, SECTION_TITLE_SIDE))
                    }
                }
            }

            upsellMeal?.getDrinks()?.let { drinks: List<OrderDrink> ->
                for (drink: OrderDrink in drinks) {
                    if (drink.isUpSell == true) {
                        upsellMealItems.add(UpsellMealItem(drink.menuItemId, SECTION_TITLE_DRINK))
                    }
                }
            }

            return upsellMealItems
        }

        /**
         * Helper to remove an item to an upsell meal
         *
         * @param meal to remove item from
         * @param menuId for item to be removed
         * @return original upsell meal items with the meal item removed
         */
        fun removeUpsellMealItems(meal: OrderMeal?, menuId: String?): List<UpsellMealItem> {
            // The cast holds because getUpsellMealItems always returns an ArrayList.
            val mealItems = getUpsellMealItems(meal) as MutableList
            var itemToRemove: UpsellMealItem? = null
            // IDs are compared ignoring case. If several items match, only the last one is
            // removed.
            for (item: UpsellMealItem in mealItems) {
                if (item.mealItemId.equals(menuId, ignoreCase = true)) {
                    itemToRemove = item
                }
            }

            itemToRemove?.let { mealItems.remove(it) }

            return mealItems
        }

        private fun getUpsellMenuItemsFromMenu(menu: Menu?, upsellItem: UpsellItem): MenuItem? {

            // Drinks are searched before sides, and the first matching itemId wins.
            menu?.drinks?.let { drinks: List<MenuItem> ->
                for (item: MenuItem in drinks) {
                    if (item.itemId == upsellItem.id) {
                        return item
                    }
                }
            }

            menu?.sides?.let { sides: List<MenuItem> ->
                for (item: MenuItem in sides) {
                    if (item.itemId == upsellItem.id) {
                        return item
                    }
                }
            }

            return null
        }

        /**
         * IDs are compared against MenuItem.itemId. The drawable becomes the item's upsell image.
         */
        private enum class UpsellItem(val id: String, val resId: Int) {
            CHIPS("CMG-1002", R.drawable.img_upsell_chips),
            CHIPS_AND_GUAC("CMG-1003", R.drawable.img_upsell_chips_and_guac),
            MEXICAN_COKE("CMG-2810", R.drawable.img_upsell_mexican_coke)
        }
    }
}
