/*
 * Turns an order and its menu into a flat list of analytics product items, one for each entree,
 * drink and side. toProductItems walks the order's meals and passes each meal id to
 * buildMealItems. That function reads upsell flags from the event, matches each entree's contents
 * against menu content items to build tilde-joined choice strings, and tags drinks and sides with
 * upsell fields chosen by the event type. Items come out meal by meal, and within a meal as
 * entrees, then drinks, then sides.
 */
package com.bellavia

import com.bellavia.data.network.model.menu.ContentItem
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.VariationMenuItem
import com.bellavia.data.network.model.order.order.Content
import com.bellavia.data.network.model.order.order.Drink
import com.bellavia.data.network.model.order.order.Entree
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.order.order.Side
import com.bellavia.domain.analytics.model.MerchantVariables
import com.bellavia.domain.analytics.model.ProductItem
import com.bellavia.CheckoutPageViewEvent

/**
 * Meals with a null id are skipped. Because buildMealItems looks the meal up again by id, two
 * meals that share an id both produce the first one's items.
 */
fun OrderAndMenuInfo.toProductItems(event: AnalyticsEvent4, upsellCategoryId: Boolean?): ArrayList<ProductItem> {
    val order = this.order
    val menu = this.menu
    val itemLists = ArrayList<ArrayList<ProductItem>>()
    for (meal in order.meals) {
        val mealId = meal.mealId
        val buildMealItems = mealId?.let {
            buildMealItems(
                order = order,
                mealId = it,
                menu = menu,
                event = event,
                upsellCategoryId = upsellCategoryId
            )
        }
        if (buildMealItems != null) {
            itemLists.add(buildMealItems)
        }
    }
    return itemLists.flatMapTo(ArrayList()) { it }
}

fun buildMealItems(
    order: Order,
    mealId: String,
    menu: Menu,
    event: AnalyticsEvent4,
    upsellCategoryId: Boolean?
): ArrayList<ProductItem> {

    // Only an ItemUpsellEvent supplies these values; every other event gets false, false and no
    // add method, so its upsell checks start from both flags being false.
    val (isUpsellShown, isUpsellAdded, addMethod) =
        (event as? ItemUpsellEvent)?.let {
            Triple(
                it.isUpsellShown,
                it.isUpsellAdded,
                it.addMethod
            )
        } ?: Triple(false, false, null)

    val productItems = arrayListOf<ProductItem>()

    // An id that matches no meal yields an empty list.
    val meal = order.meals.find { it.mealId == mealId } ?: return productItems
    val sides = meal.sides
    val drinks = meal.drinks
    val entrees = meal.entrees

    productItems += entrees.map { entree ->
        val entreeId = entree.menuItemId.orEmpty()
        val entreeName = entree.menuItemName.orEmpty()
        // When the menu has no variation item for this id, the primary filling name is empty.
        val menuItem = menu.findVariationItem(entree.menuItemId.orEmpty())



        // A content line is dropped when the menu has no content item for it, so it counts toward
        // none of the beans, rice or topping strings below.
        val contentPairs = entree.contents
            .orEmpty()
            .mapNotNull { content ->
                val contentItem =
                    menu.findContentItem(content.menuItemId.orEmpty())
                        ?: return@mapNotNull null
                ContentPair(content, contentItem)
            }

        val primaryFillingName = menuItem?.primaryFillingName.orEmpty()
        var entreeContents = primaryFillingName
        var wrap = ""

        // The loop keeps only the last portion choice. For primary filling "Chicken", a content
        // item named "Steak HalfPortion" gives "1/2 Steak~1/2 Chicken~1/2 Protein", while an
        // ExtraPortion item gives "Chicken~Double Protein".
        contentPairs.forEach { (content, contentItem) ->
            val name = contentItem.itemName.orEmpty()

            // Any content whose menu name contains "Double Wrap", ignoring case, sets otherOptions
            // to "Double Wrap".
            if (name
                    .contains("Double Wrap", ignoreCase = true)
            ) {
                wrap = "Double Wrap"
            }

            when (contentItem.itemType) {
                "HalfPortion" -> {
                    val extraProtein = name
                        .replace("HalfPortion", "")
                        .replace("ExtraPortion", "")
                        .trim()

                    entreeContents =
                        "1/2 $extraProtein~1/2 $primaryFillingName~1/2 Protein"
                }

                "ExtraPortion" ->
                    entreeContents =
                        "$primaryFillingName~Double Protein"
            }
        }

        // The text comes from the order line's own name, not the menu item's. For example, two
        // beans "Black" and "Pinto" give "Black~Pinto~4Beans", one bean gives only its name, and
        // three beans get no suffix.
        val beansPairs = contentPairs.filter { it.contentItem.itemType == "Beans" }
        val beans = buildString {
            append(beansPairs.joinToString("~") { it.content.menuItemName.orEmpty() })
            if (beansPairs.size == 2) append("~4Beans")
        }

        val ricePairs = contentPairs.filter { it.contentItem.itemType == "Rice" }
        val rice = buildString {
            append(ricePairs.joinToString("~") { it.content.menuItemName.orEmpty() })
            if (ricePairs.size == 2) append("~4Rice")
        }

        val toppingPairs = contentPairs.filter {
            it.contentItem.itemType == "Toppings" || it.contentItem.itemType == "Addon"
        }
        val toppings = toppingPairs.joinToString("~") { it.content.menuItemName.orEmpty() }

        // Entree items are always tagged "not_upsell". Each entree carries the meal's drinks and
        // sides joined with "~", even though those also get their own items below.
        val merchantVariables = MerchantVariables(
            beansChoice = beans,
            drinks = drinks.map { it.menuItemName }.joinToString("~"),
            includedSides = sides.map { it.menuItemName }.joinToString("~"),
            otherOptions = wrap,
            proteinChoice = entreeContents,
            riceChoice = rice,
            topThingsChoice = toppings,
            upsellType = "not_upsell"
        )

        ProductItem(
            merchantVariables = merchantVariables,
            name = entreeName,
            priceTotal = entree.entreeExtendedPrice,
            quantity = entree.quantity ?: 1,
            sku = entreeId,
            productAddMethod = addMethod?.toAnalyticsValue()
        )
    }


    // A drink's upsell type is null when upsellCategoryId is null. It is "upsell_personal" or
    // "upsell_static" when the drink is an upsell, neither event flag is set and the meal has a
    // preferred item. In every other case it is "not_upsell".
    val drinkItems = drinks.map {
        ProductItem(
            merchantVariables = MerchantVariables(
                drinks = it.menuItemName.orEmpty(),
                upsellType = if (upsellCategoryId == null) {
                    null
                } else if (it.isUpSell && !(isUpsellShown || isUpsellAdded) && meal.hasPreferredItem()) {
                    if (upsellCategoryId) "upsell_personal" else "upsell_static"
                } else {
                    "not_upsell"
                }
            ),
            name = it.menuItemName.orEmpty(),
            priceTotal = it.itemExtendedPrice,
            quantity = it.quantity ?: 1,
            sku = it.menuItemId.orEmpty(),
            upsellAddToBag = if (event is ItemUpsellEvent && !(isUpsellShown || isUpsellAdded)) 1 else null,
            upsellCheckout = if (event is CheckoutPageViewEvent) 1 else null,
            upsellOrder = if (event is OrderConfirmationEvent) 1 else null,
            upsellAmount = if (event is OrderConfirmationEvent && it.isUpSell)
                it.itemSubTotalAmount else null,
            productAddMethod = addMethod?.toAnalyticsValue()
        )
    }
    productItems += drinkItems

    // Sides use the same upsell rules as drinks, and their name goes into includedSides instead of
    // drinks.
    val sideItems = sides.map {
        ProductItem(
            merchantVariables = MerchantVariables(
                includedSides = it.menuItemName.orEmpty(),
                upsellType = if (upsellCategoryId == null) {
                    null
                } else if (it.isUpSell && !(isUpsellShown || isUpsellAdded) && meal.hasPreferredItem()) {
                    if (upsellCategoryId) "upsell_personal" else "upsell_static"
                } else {
                    "not_upsell"
                }
            ),
            name = it.menuItemName.orEmpty(),
            priceTotal = it.itemExtendedPrice,
            quantity = it.quantity ?: 1,
            sku = it.menuItemId.orEmpty(),
            upsellAddToBag = if (event is ItemUpsellEvent && !(isUpsellShown || isUpsellAdded)) 1 else null,
            upsellCheckout = if (event is CheckoutPageViewEvent) 1 else null,
            upsellOrder = if (event is OrderConfirmationEvent) 1 else null,
            upsellAmount = if (event is OrderConfirmationEvent && it.isUpSell)
                it.itemSubTotalAmount else null,
            productAddMethod = addMethod?.toAnalyticsValue()
        )
    }

    productItems += sideItems

    return productItems
}

/** An order content line with the menu's content item it names. */
private data class ContentPair(val content: Content, val contentItem: ContentItem)
