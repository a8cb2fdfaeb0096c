package com.bellavia

import com.bellavia.data.network.model.menu.VariationMenuItem
import com.bellavia.domain.analytics.model.MerchantVariables
import com.bellavia.domain.analytics.model.ProductItem

/**
 * One item of the bag changed (Adobe's bag-change action, CartChangeConfigurer): an item added, with
 * the way it came to the bag, or an item removed.
 */
sealed class BagChange(val entry: BagEntry) {
    fun bagEntry(): BagEntry = entry
}

/** An item was added to the bag by the [orderPath]; the flags say where the add came from. */
class BagItemAdded(
    entry: BagEntry,
    val orderPath: OrderPath,
    val fromHomeScreen: Boolean,
    val fromUpsell: Boolean,
    val fromMealBuilder: Boolean,
    val fromReorder: Boolean,
    val fromFavorites: Boolean,
    val fromCopy: Boolean,
) : BagChange(entry)

/** An item was taken out of the bag. */
class BagItemRemoved(entry: BagEntry) : BagChange(entry)

/** The menu item of a bag entry. */
class BagEntry(val item: VariationMenuItem)

/** The way an item reached the bag, reported under its analytics name (e.g. "favorites-recent"). */
class OrderPath(private val analyticsName: String) {
    fun analyticsName(): String = analyticsName
}

/** The ordering session a bag change happens in: a one-tap reorder, a preconfigured entree, and where it started. */
class BagSession(
    val isOneTapReorder: Boolean,
    val isPce: Boolean,
    val analyticsContext: AnalyticsSource?,
)

/** Where the user came from into the ordering flow, reported as the event's source. */
class AnalyticsSource(val source: String)

/** The Adobe product of a bag entry's menu item: its name, unit price, one unit and its id. */
fun toAnalyticsProducts(item: VariationMenuItem): MutableList<Any?> =
    arrayListOf(ProductItem(MerchantVariables(), item.itemName ?: "", item.unitPrice, 1, item.itemId, productAddMethod = null))
