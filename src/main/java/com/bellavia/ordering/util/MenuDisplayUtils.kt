/*
 * Builds the display text and sub-item lists that describe an order's meals, matching each order
 * item to the Menu by id and formatting names through Android string resources from the given
 * Context. Most entry points first check that the meal's items exist in the menu, then look up the
 * matching menu entree and its content items. The content item's type decides whether a filling is
 * shown as a half or an extra portion. A customizationId of 0, 4 or any other value picks the
 * wording for a content line. Nothing is stored between calls, but two helpers change their input:
 * the upsell removal edits the order's meal list, and meal sorting reorders the caller's list in
 * place.
 */
package com.bellavia.ordering.util

import android.content.Context
import com.bellavia.ordering.R
import com.bellavia.ordering.model.menu.MealListSubItem
import com.bellavia.ordering.model.menu.menu.ContentItem
import com.bellavia.ordering.model.menu.menu.Menu
import com.bellavia.ordering.model.menu.menu.VariationMenuItem
import com.bellavia.ordering.model.menu.metadata.MetaData
import com.bellavia.ordering.model.menu.metadata.MetaDataItemSection
import com.bellavia.ordering.model.order.MealItem
import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.model.order.OrderEntree
import com.bellavia.ordering.model.order.OrderMeal
import com.bellavia.ordering.network.model.Error
import java.util.Collections

class MenuDisplayUtils {
    companion object {
        /**
         * Number of distinct meal names groupMealName writes out before it sums up the remaining
         * names as a count of others.
         */
        private const val MAX_SHOWN_MEAL_NAMES = 2

        /**
         * Compared with a menu content item's itemType to decide whether a content is worded as a
         * second filling (half) or an added filling (extra).
         */
        private const val HALF_PORTION = "HalfPortion"
        private const val EXTRA_PORTION = "ExtraPortion"

        /**
         * Removes upsell meals from order.meals in place and returns the same order via apply.
         * Removing through the iterator avoids the ConcurrentModificationException a remove inside
         * forEach would raise. The list must therefore be mutable, and a null meals list leaves
         * the order unchanged.
         */
        fun removeAllUpsellMealsFromOrder(order: Order) = order.apply {
            order.meals?.iterator()?.let { it ->
                while (it.hasNext()) {
                    val next = it.next()
                    if (UpsellUtil.isUpsellMeal(next)) {
                        it.remove()
                    }
                }
            }
        }

        /**
         * Joins the entree name of every meal that has entrees, in order. For example, meals named
         * "A", a sides-only meal, then "B" give "A, B", because meals without entrees or with an
         * empty name add nothing.
         */
        fun buildEntreeNameFromOrder(context: Context, order: Order, menu: Menu?, metaData: MetaData): String {
            val entreeName = StringBuilder()
            order.meals?.forEach { mealItem: OrderMeal ->
                if (mealHasEntree(mealItem)) {
                    val mealEntreeName = buildEntreeName(context, menu, mealItem)
                    if (mealEntreeName.isNotEmpty()) {
                        // A ", " separator is written before every name except the first, so no
                        // trailing separator remains when later meals add no name.
                        if (entreeName.isNotEmpty()) {
                            entreeName.append(", ")
                        }
                        entreeName.append(mealEntreeName)
                    }
                }
            }
            return entreeName.toString()
        }

        /**
         * Returns a short label that names up to two distinct meal names and counts the rest, or
         * null when the list is null or empty or every name is null. Names are taken in sorted
         * order. Only a name that differs from the previous one raises mealCount. The contains
         * check is a substring match, so a name already found inside the text is counted but not
         * written.
         */
        fun groupMealName(context: Context, meal: List<OrderMeal>?): String? {
            var mealName: StringBuilder? = null
            var mealCount = 0
            var tempMealName = ""
            // sortMeals sorts the caller's list itself, so the caller sees its meals reordered
            // after this call.
            val mealList = sortMeals(meal)
            if (mealList?.isNotEmpty() == true) {
                val mealIte = mealList.listIterator()
                while (mealIte.hasNext()) {
                    val nextTempMealName = mealIte.next().getMealName()
                    if (nextTempMealName != null) {
                        if (nextTempMealName != tempMealName) {
                            // Trace with names A, B, C: A starts the text. B is the second name,
                            // and the list size 3 is not 2, so B follows a comma separator. C is
                            // last with count 3, so the ampersand and a remainder of 1 with the
                            // singular "other" string are added.
                            mealCount++
                            if (mealName != null) {
                                if (!mealName.toString().contains(nextTempMealName)) {
                                    // Names after the second are not written. The remainder is
                                    // added only when the final element is reached, so with A, B,
                                    // C, D the text ends with the ampersand and "2 others".
                                    if (mealCount > MAX_SHOWN_MEAL_NAMES && !mealIte.hasNext()) {
                                        val remainder = mealCount - MAX_SHOWN_MEAL_NAMES
                                        mealName.append(" ")
                                        mealName.append(context.getString(R.string.ampersand))
                                        mealName.append(" ")
                                        mealName.append(remainder)
                                        mealName.append(" ${context.getString(if (remainder > 1) R.string.others else R.string.other)}")

                                    } else if (mealCount == MAX_SHOWN_MEAL_NAMES) {
                                        mealName.append(" ")
                                        // The ampersand is used only when exactly two meals exist
                                        // in total. Otherwise a comma is written, which later code
                                        // may swap or follow with the remainder.
                                        mealName.append(if (mealCount == mealList.size) context.getString(R.string.ampersand) else ", ")
                                        mealName.append(" ")
                                        mealName.append(nextTempMealName)
                                    }
                                }
                            } else {
                                mealName = StringBuilder(nextTempMealName)
                            }
                            tempMealName = nextTempMealName

                        } else if (mealName != null && !mealIte.hasNext() && !mealName.toString().contains(context.getString(R.string.ampersand))) {
                            if (mealCount > MAX_SHOWN_MEAL_NAMES && !mealIte.hasNext()) {
                                val remainder = mealCount - MAX_SHOWN_MEAL_NAMES
                                mealName.append(" ")
                                mealName.append(context.getString(R.string.ampersand))
                                mealName.append(" ")
                                mealName.append(remainder)
                                mealName.append(" ")
                                mealName.append(context.getString(if (remainder > 1) R.string.others else R.string.other))
                            } else if (mealCount == MAX_SHOWN_MEAL_NAMES) {
                                mealName = StringBuilder(mealName.toString().replace(", ", context.getString(R.string.ampersand)))
                            }
                        }
                    }
                }
            }
            return if (null != mealName) mealName.toString() else null
        }

        /**
         * Concatenates the sides-and-drinks text of every meal with no separator between meals.
         * Returns null only when meals is null or empty. A meal without sides or drinks still
         * yields a non-null, possibly empty string.
         */
        fun buildSidesAndDrinksFromOrder(context: Context, order: Order): String? {
            var orderSidesAndDrinks: StringBuilder? = null
            order.meals?.let {
                it.forEach { mealItem: OrderMeal ->
                    val mealSidesAndDrinks = buildSidesAndDrinksFromMeal(context, mealItem)
                    // The first meal creates the builder, and later meals append to it. The run
                    // block runs only while the builder is still null.
                    orderSidesAndDrinks?.append(mealSidesAndDrinks)
                            ?: run {
                                orderSidesAndDrinks = StringBuilder(mealSidesAndDrinks)
                            }
                }
            }
            return if (null != orderSidesAndDrinks) orderSidesAndDrinks.toString() else null
        }

        /**
         * Sorts by each meal's name text. A null name becomes the text "null" through toString.
         * Collections.sort changes the list passed in and throws on an unmodifiable list.
         */
        private fun sortMeals(mealList: List<OrderMeal>?): List<OrderMeal>? {
            mealList?.let {
                Collections.sort(it, Comparator<OrderMeal> { lhs, rhs ->
                    lhs.getMealName().toString().compareTo(rhs.getMealName().toString())
                })
            }
            return mealList
        }

        private fun buildNameFromTaco(builder: StringBuilder, displayName: String?, menuItem: VariationMenuItem?) {
            val nameParts = displayName?.split(" ")
            builder.append(nameParts?.first())
            builder.append(" ")
            builder.append(menuItem?.primaryFillingName)
            builder.append(" ")
            builder.append(nameParts?.last())
        }

        /**
         * Appends the entree's primary filling name. For each order content that matches a menu
         * content, it then appends "and" plus the filling of the entree named by
         * pricingReferenceItemId. Last, it appends the order item's name with the filling removed.
         * With filling "Chicken", a half portion referencing a "Steak" entree and item name
         * "Chicken Burrito", the result is "Chicken and Steak Burrito".
         */
        private fun buildNameFromEntree(
            context: Context,
            orderMealItem: OrderEntree?,
            builder: StringBuilder,
            menuItem: VariationMenuItem?,
            menu: Menu?
        ) {
            val name = menuItem?.primaryFillingName

            builder.append(name ?: "")
            if (orderMealItem != null)
                orderMealItem.getContents()?.forEach { orderContent ->
                    val contentItem = menuItem?.contents?.firstOrNull { it.itemId == orderContent.menuItemId }
                    val entreeName =
                        menu?.entrees?.firstOrNull { menuItem -> menuItem.itemId == contentItem?.pricingReferenceItemId }?.primaryFillingName
                    contentItem?.let {
                        when (contentItem.itemType) {
                            HALF_PORTION -> {
                                builder.append(" ")
                                    .append(context.getString(R.string.and))
                                    .append(" ")
                                    .append(entreeName)
                            }

                            EXTRA_PORTION -> {
                                // An extra portion of the entree's own filling adds no text. Only
                                // an extra filling taken from another entree is named.
                                if (contentItem.pricingReferenceItemId != orderMealItem.menuItemId) {
                                    builder.append(" ")
                                        .append(context.getString(R.string.and))
                                        .append(" ")
                                        .append(entreeName)
                                }
                            }

                            else -> {
                                builder.append("")
                            }
                        }
                    }
                }
            // The builder can be shared by several entrees in buildEntreeName, so the suffix is
            // skipped only when nothing at all has been written yet.
            if (builder.isNotEmpty()) builder.append(orderMealItem?.menuItemName?.replace(menuItem?.primaryFillingName.toString(), ""))
        }

        /**
         * Lists the order's selections for one metadata section. Menu contents whose group name
         * equals the section name are taken in menu order, and each is matched to the entree's
         * content by id. Returns an empty list when the entree is null.
         */
        private fun getContentGroupItems(
            context: Context,
            entree: OrderEntree?,
            contentGroup: MetaDataItemSection?,
            menuItem: VariationMenuItem?,
            addItemPrice: Boolean = false,
        ): MutableList<String> {
            val items = mutableListOf<String>()
            var contentItemInfo: ContentItem? = null

            entree?.let { vmItem ->
                val contentGroupItems = menuItem?.contents?.filter { it.contentGroupName == contentGroup?.name }
                contentGroupItems?.forEach { item ->
                    val entreeContent = vmItem.getContents()?.firstOrNull { content -> item.itemId == content.menuItemId }
                    entreeContent?.let {
                        // The matching menu content supplies the customization names used in the
                        // fallback branch.
                        contentItemInfo = menuItem?.contents?.firstOrNull { it.itemId == entreeContent.menuItemId }
                        // customizationId 0 shows the plain name, 4 wraps it in the split-filling
                        // string, and any other id adds the name of the menu customization with
                        // that id.
                        var contentItem = when (entreeContent.customizationId) {
                            0 -> {
                                entreeContent.menuItemName.toString()
                            }

                            4 -> {
                                context.getString(R.string.split_filling, entreeContent.menuItemName)
                            }

                            else -> {
                                entreeContent.menuItemName + context.getString(R.string.bag_item_customization_value, contentItemInfo?.customizations?.firstOrNull { it.id == entreeContent.customizationId }?.name)
                            }
                        }

                        // The price is added only when the caller asks for it and the content has
                        // a positive unit price, so free items never show a price.
                        if (entreeContent.itemUnitPrice > 0 && addItemPrice) {
                            contentItem += context.getString(R.string.bag_meal_sub_item_extended_price, entreeContent.itemUnitPrice)
                        }
                        items.add(contentItem)

                    }
                }
                // When the entree picked nothing in a section that offers a "none" choice, one "no
                // <alias>" line stands in. The null checks require the menu item to have contents
                // and a section to be given.
                if (items.size == 0 && contentGroupItems != null && contentGroup != null && contentGroup.hasSelectNoneOption) {
                    items.add(
                        "${context.getString(R.string.no_item, contentGroup.alias)}"
                    )
                }
            }
            return items
        }

        /**
         * Joins the side names, then the drink names, with ", " between the two groups only when
         * both are non-empty. For example, sides [Chips] and drinks [Soda] give "Chips, Soda".
         * With usePrefix, a meal with entrees and non-blank text is wrapped in the bag_with
         * string.
         */
        fun buildSidesAndDrinksFromMeal(
            context: Context,
            meal: OrderMeal?,
            addItemPrice: Boolean = false,
            usePrefix: Boolean = false
        ): String {
            val sideBeverages = StringBuilder()
            sideBeverages.append(buildSidesAndDrinks(context, meal?.getSides(), addItemPrice))
            if (!meal?.getSides().isNullOrEmpty() && !meal?.getDrinks().isNullOrEmpty()) {
                sideBeverages.append(", ")
            }
            sideBeverages.append(buildSidesAndDrinks(context, meal?.getDrinks(), addItemPrice))

            return if (mealHasEntree(meal) && usePrefix && sideBeverages.isNotBlank()) {
                context.getString(R.string.bag_with, sideBeverages.toString())
            } else sideBeverages.toString()
        }

        /**
         * Writes each item's text with ", " after every item except the last. The check is an
         * equality test against the last element, so an earlier item equal to the last one also
         * gets no separator.
         */
        private fun buildSidesAndDrinks(
            context: Context,
            mealItem: List<MealItem>?,
            addItemPrice: Boolean = false
        ): String {
            val sideBeverage = StringBuilder()
            mealItem?.forEach { mealSideBeverage ->
                sideBeverage.append(buildSidesAndDrinksItem(context, mealSideBeverage, addItemPrice))
                if (mealSideBeverage != mealItem.last()) {
                    sideBeverage.append(", ")
                }
            }
            return sideBeverage.toString()
        }

        /**
         * Returns the item name, with extra text only when quantity is non-null. toInt drops any
         * fraction of the quantity.
         */
        private fun buildSidesAndDrinksItem(
            context: Context,
            item: MealItem?,
            addItemPrice: Boolean = false
        ): String {
            val sideBeverage = StringBuilder()
            item?.let { mealItem ->
                sideBeverage.append(mealItem.menuItemName)
                mealItem.quantity?.toInt()?.let { quantity ->
                    val itemPrice = if (quantity > 1) {
                        context.getString(
                            R.string.bag_multiple_sides_beverages_price,
                            quantity,
                            mealItem.itemUnitPrice?.times(quantity)
                        )
                    } else {
                        context.getString(R.string.bag_meal_sub_item_extended_price, mealItem.itemUnitPrice)
                    }
                    if (addItemPrice) {
                        sideBeverage.append(itemPrice)
                    } else {
                        // Without prices, only a quantity above 1 adds a quantity note, and a
                        // single item shows just its name.
                        if (quantity > 1) {
                            sideBeverage.append(
                                context.getString(
                                    R.string.cta_multiple_sides_beverages_quantity,
                                    quantity
                                )
                            )
                        }
                    }
                }
            }
            return sideBeverage.toString()
        }

        /**
         * Builds one flat list of sub-item lines for every entree. Each entree contributes its
         * half or extra filling lines, then its section selections in metadata sortOrder, then its
         * contents that belong to no group. Unlike buildSubItems it covers all entrees and shows
         * no prices.
         */
        fun getSubItems(
            context: Context,
            metaData: MetaData?,
            entreeList: List<OrderEntree>?,
            menu: Menu?,
        ): List<MealListSubItem> {
            val mealListSubItems = mutableListOf<MealListSubItem>()
            // Lines from all entrees collect in one list, with no marker between entrees.
            val items = mutableListOf<String>()

            entreeList?.forEach { entree ->
                val menuItem = getEntreeFromId(menu, entree.menuItemId)

                items.addAll(getHalfOrExtraFilling(context, menu, entree, menuItem))

                // Sorting by sortOrder gives a fixed section order whatever the map's own
                // iteration order. A section is used only when the menu item has a content group
                // of that name.
                metaData?.itemSections?.values?.sortedBy { it.sortOrder }?.forEach { itemSection ->
                    if (menuItem?.contentGroups?.firstOrNull { it.contentGroupName == itemSection.name } != null) {
                        items.addAll(
                            getContentGroupItems(context, entree, itemSection, menuItem)
                        )
                    }
                }

                entree.getContents()?.forEach { content ->
                    val contentItem =
                        menuItem?.contents?.firstOrNull { it.itemId == content.menuItemId }
                    // Only contents outside any content group that are not half or extra portions are listed here
                    if (contentItem == null || contentItem.contentGroupName != "" || contentItem.itemType == HALF_PORTION || contentItem.itemType == EXTRA_PORTION) {
                        return@forEach
                    }
                    // Same wording rule as the content-group lines: 0 plain, 4 split filling,
                    // otherwise name plus the customization name.
                    when (content.customizationId) {
                        0 -> {
                            items.add(content.menuItemName.toString())
                        }

                        4 -> {
                            items.add(context.getString(R.string.split_filling, content.menuItemName))
                        }

                        else -> {
                            items.add(
                                content.menuItemName + context.getString(
                                    R.string.bag_item_customization_value,
                                    contentItem.customizations?.firstOrNull { it.id == content.customizationId }?.name
                                )
                            )
                        }
                    }
                }
            }

            items.forEach {
                mealListSubItems.add(MealListSubItem(it, null))
            }
            return mealListSubItems
        }

        /**
         * One sub-item per side and then per drink, each prefixed with the quantity string when
         * the quantity is above 1. A null drink quantity counts as 0, so it gets no prefix.
         */
        fun getSidesAndDrinksItems(context: Context, mealItem: OrderMeal): List<MealListSubItem> {
            val mealListSubItems = mutableListOf<MealListSubItem>()

            mealItem.getSides()?.forEach { sideItem ->
                val beverageTitle = StringBuilder()
                if (sideItem.quantity > 1) {
                    beverageTitle.append(context.getString(R.string.quantity_x, sideItem.quantity.toInt()))
                }
                beverageTitle.append(sideItem.menuItemName)
                mealListSubItems.add(MealListSubItem(beverageTitle.toString(), null))
            }

            mealItem.getDrinks()?.forEach { drinkItem ->
                val beverageTitle = StringBuilder()
                if ((drinkItem.quantity ?: 0) > 1) {
                    beverageTitle.append(context.getString(R.string.quantity_x, drinkItem.quantity!!.toInt()))
                }
                beverageTitle.append(drinkItem.menuItemName)
                mealListSubItems.add(MealListSubItem(beverageTitle.toString(), null))
            }
            return mealListSubItems
        }

        /**
         * True only for a non-null meal with no entrees, at least one side or drink, and no upsell
         * flag.
         */
        fun isSidesAndDrinks(meal: OrderMeal?) =
            meal != null && meal.getEntrees().isNullOrEmpty() && mealHasSidesAndDrinks(meal) && !UpsellUtil.isUpsellMeal(meal)

        fun mealHasSidesAndDrinks(meal: OrderMeal?) =
            meal != null && (!meal.getDrinks().isNullOrEmpty() || !meal.getSides().isNullOrEmpty())

        /**
         * False for a null meal and for null or empty entrees.
         */
        fun mealHasEntree(items: OrderMeal?) = !items?.getEntrees().isNullOrEmpty()

        /**
         * Returns "" when the meal's items are not all found in the menu. Otherwise the first
         * matching case wins: preconfigured meal name, then the generic sides-and-drinks title,
         * then the upsell's sides-and-drinks text, and else the entree names. Entree names are
         * written one after another into the same builder.
         */
        fun buildEntreeName(
            context: Context,
            menu: Menu?,
            meal: OrderMeal?,
            addItemPrice: Boolean = false
        ): String {

            val entreeName = StringBuilder()

            if (checkMenuContentsAvailable(meal, menu)) {
                when {
                    PCMUtil.isPCM(meal) -> entreeName.append(meal?.getPreconfiguredMealName())
                    isSidesAndDrinks(meal) -> entreeName.append(context.getString(R.string.sides_drinks_title))
                    UpsellUtil.isUpsellMeal(meal) -> entreeName.append(
                        buildSidesAndDrinksFromMeal(
                            context,
                            meal,
                            addItemPrice
                        )
                    )

                    else -> {
                        meal?.getEntrees()?.let {
                            it.forEach { orderMealItem ->
                                val menuItem = getEntreeFromId(menu, orderMealItem.menuItemId)
                                buildNameFromEntree(context, orderMealItem, entreeName, menuItem, menu)
                                // Because the builder is shared, every entree after the first
                                // always gets its price. The first entree gets a price only if it
                                // produced a name.
                                if (addItemPrice && entreeName.isNotEmpty()) {
                                    entreeName.append(
                                        context.getString(
                                            R.string.bag_meal_sub_item_extended_price,
                                            orderMealItem.itemUnitPrice.toDouble()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            return entreeName.toString()
        }

        /**
         * Linear scan that returns the first entree with an equal itemId. Both sides may be null,
         * so a null id matches an entree whose itemId is null. Returns null for a null menu or no
         * match.
         */
        fun getEntreeFromId(menu: Menu?, menuItemId: String?): VariationMenuItem? {
            menu?.entrees?.let {
                it.forEach { entree ->
                    if (entree.itemId == menuItemId) {
                        return entree
                    }
                }
            }
            return null
        }

        /**
         * Treats each error's data as a menu item id and collects the resolved names in error
         * order. Duplicates are kept, and ids that resolve to no name are dropped.
         */
        fun getMenuItemNamesById(menu: Menu?, errors: List<Error>): MutableList<String> {
            return mutableListOf<String>().apply {
                errors.forEach {
                    it.data?.let { data ->
                        getMenuItemNameFromId(menu, data)?.let { menuItemName ->
                            add(menuItemName)
                        }
                    }
                }
            }
        }

        /**
         * For a meal with entrees, only the first entree is checked: it must exist in the menu,
         * and each of its contents must be among that menu item's contents. Otherwise every side
         * and drink must appear in the menu's lists. A null meal, or one with nothing to check,
         * returns true.
         */
        fun checkMenuContentsAvailable(
            meal: OrderMeal?,
            menu: Menu?
        ): Boolean {
            if (mealHasEntree(meal)) {
                val menuItem = getEntreeFromId(
                    menu,
                    meal?.getEntrees()?.firstOrNull()?.menuItemId
                ) ?: return false

                meal?.getEntrees()?.firstOrNull()?.getContents()?.forEach { content ->
                    if (menuItem.contents?.firstOrNull { it.itemId == content.menuItemId } == null) {
                        return false
                    }
                }
            } else {
                meal?.getSides()?.forEach { side ->
                    if (menu?.sides?.firstOrNull { it.itemId == side.menuItemId } == null) {
                        return false
                    }
                }
                meal?.getDrinks()?.forEach { drink ->
                    if (menu?.drinks?.firstOrNull { it.itemId == drink.menuItemId } == null) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Resolves an id by searching entrees by their own id, then entree contents, then sides,
         * then drinks, and returns the first name found. Returns null when none match.
         */
        private fun getMenuItemNameFromId(menu: Menu?, menuItemId: String?): String? {
            val menuItemWithName = getEntreeFromId(menu, menuItemId)?.itemName

            if (null != menuItemWithName) {
                return menuItemWithName
            }

            // Only the first entree containing the item is considered
            menu?.entrees?.let {
                for (entree in it) {
                    val contentItem = entree.contents?.firstOrNull { contentItem ->
                        contentItem.itemId == menuItemId
                    } ?: continue
                    // A content with no pricing reference uses its own name. One that points to
                    // another entree shows that entree's filling name.
                    if (contentItem.pricingReferenceItemId.isNullOrEmpty()) {
                        contentItem.itemName?.let { itemName ->
                            return itemName
                        }
                    } else {
                        val referenceEntree =
                            getEntreeFromId(menu, contentItem.pricingReferenceItemId)
                        referenceEntree?.primaryFillingName?.let { primaryFillingName ->
                            return primaryFillingName
                        }
                    }
                    // If that entree yields no name, the search continues with sides and drinks
                    // rather than with the next entree.
                    break
                }
            }

            val sideBeverageItem = menu?.sides?.firstOrNull {
                it.itemId == menuItemId
            }
            sideBeverageItem?.itemName?.let {
                return it
            }

            val drinkMenuItem = menu?.drinks?.firstOrNull {
                it.itemId == menuItemId
            }
            return drinkMenuItem?.itemName
        }

        /**
         * Looks only at the entree's first content. Its menu content type sets the filling lines:
         * a half portion gives two split-filling lines (own and referenced filling). An extra
         * portion of the own filling gives one extra line, and an extra from another entree gives
         * two lines. Any other type gives the primary filling name.
         */
        private fun getHalfOrExtraFilling(
            context: Context,
            menu: Menu?,
            entree: OrderEntree?,
            menuItem: VariationMenuItem?,
            addItemPrice: Boolean = false
        ): MutableList<String> {
            val items = mutableListOf<String>()

            entree?.let {
                val entreeContent = entree.getContents()?.firstOrNull()
                val entreeName =
                    menuItem?.primaryFillingName

                val menuContentItem =
                    menuItem?.contents?.firstOrNull { entreeContent?.menuItemId == it.itemId }

                val pricingEntreeName =
                    menu?.entrees?.firstOrNull { it.itemId == menuContentItem?.pricingReferenceItemId }?.primaryFillingName

                when (menuContentItem?.itemType) {
                    null -> {
                    }

                    HALF_PORTION -> {
                        items.add(context.getString(R.string.split_filling, entreeName))
                        items.add(context.getString(R.string.split_filling, pricingEntreeName))
                    }

                    EXTRA_PORTION -> {
                        // The reference equals the entree's own id here, so pricingEntreeName is
                        // the entree's own filling, and the optional price follows it.
                        if (menuContentItem?.pricingReferenceItemId == it.menuItemId) {
                            items.add(
                                "${
                                    context.getString(
                                        R.string.extra_filling,
                                        pricingEntreeName
                                    )
                                }${if (addItemPrice) context.getString(R.string.bag_meal_sub_item_extended_price, menuContentItem?.unitPrice) else ""}"
                            )
                        } else {
                            items.add(
                                context.getString(
                                    R.string.multiple_extra_filling,
                                    menuItem?.primaryFillingName
                                )
                            )
                            // The price is attached only to the second, referenced filling line.
                            items.add(
                                "${
                                    context.getString(
                                        R.string.multiple_extra_filling,
                                        pricingEntreeName
                                    )
                                }${if (addItemPrice) context.getString(R.string.bag_meal_sub_item_extended_price, menuContentItem?.unitPrice) else ""}"
                            )
                        }
                    }

                    else -> {
                        items.add(menuItem?.primaryFillingName.toString())
                    }
                }

                // Only the no-match case leaves the list empty, because every other branch adds a
                // line. The primary filling name, or "", is the fallback.
                if (items.size == 0) {
                    items.add("${menuItem?.primaryFillingName ?: ""}")
                }
            }
            return items
        }

        /**
         * Builds one string for the meal's first entree only. The list holds the filling text,
         * then the bag_with marker, then the section selections and the ungrouped contents, with
         * prices when asked. Returns "" when the menu check fails.
         */
        fun buildSubItems(
            context: Context,
            menu: Menu?,
            metaData: MetaData?,
            meal: OrderMeal?,
            addItemPrice: Boolean = false
        ): String {

            val orderEntreeItems = StringBuilder()
            if (checkMenuContentsAvailable(meal, menu)) {
                val items = mutableListOf<String>()
                val entree = meal?.getEntrees()?.firstOrNull()
                val item = getEntreeFromId(menu, entree?.menuItemId)
                // Half or extra filling lines are joined into a single first item, so the later
                // comma rule treats them as one.
                items.add(getHalfOrExtraFilling(context, menu, entree, item, addItemPrice).joinToString(", "))
                items.add(context.getString(R.string.bag_with_leading_trailing_space))
                metaData?.itemSections?.values?.sortedBy { it.sortOrder }?.forEach { itemSection ->
                    if (item?.contentGroups?.firstOrNull { contentGroup -> contentGroup.contentGroupName == itemSection.name } != null) {
                        items.addAll(getContentGroupItems(context, entree, itemSection, item, addItemPrice))
                    }
                }
                entree?.getContents()?.forEach { content ->
                    val contentItemInfo = item?.contents?.firstOrNull { contentItem -> contentItem.itemId == content.menuItemId }
                    if (contentItemInfo == null || contentItemInfo.contentGroupName != "" || contentItemInfo.itemType == HALF_PORTION || contentItemInfo.itemType == EXTRA_PORTION) {
                        return@forEach
                    }

                    var contentItem = when (content.customizationId) {
                        0 -> {
                            content.menuItemName.toString()
                        }

                        4 -> {
                            context.getString(R.string.split_filling, content.menuItemName)
                        }

                        else -> {
                            content.menuItemName + context.getString(R.string.bag_item_customization_value,
                                contentItemInfo.customizations?.firstOrNull { it.id == content.customizationId }?.name)
                        }
                    }

                    if (content.itemUnitPrice > 0 && addItemPrice) {
                        contentItem += context.getString(R.string.bag_meal_sub_item_extended_price, content.itemUnitPrice)
                    }
                    items.add(contentItem)

                }

                // The list always holds at least the filling and the marker, so last() cannot
                // fail. If nothing follows the marker, the marker is dropped and only the filling
                // text remains.
                if (items.last() == context.getString(R.string.bag_with_leading_trailing_space)) {
                    items.removeAt(items.lastIndex)
                }

                items.forEach {
                    orderEntreeItems.append(it)
                    // No comma is written after the first item, the marker or the last item. For
                    // example, ["Chicken", marker, "Rice", "Beans"] gives "Chicken" + marker +
                    // "Rice, Beans". Matching is by text, so a later item equal to the first or
                    // last also gets no comma.
                    if (it != items.last() && it != items.firstOrNull() && it != context.getString(R.string.bag_with_leading_trailing_space)) {
                        orderEntreeItems.append(", ")
                    }
                }
            }
            return orderEntreeItems.toString()
        }
    }
}
