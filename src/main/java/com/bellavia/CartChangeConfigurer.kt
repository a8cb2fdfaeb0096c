/*
 * Fills an XDM event builder for one bag change. The three captured values are cast to the change,
 * the ordering session and a list of extra entries. The builder is then marked as a click and, for
 * an added item, given counter fields that depend on where the item came from. It is told which
 * product-list event to track and handed the changed item's products, the extras and the session's
 * interaction source. Any caseId other than 3 leaves the builder untouched.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.InteractionCount

/**
 * The XDM of a bag change (kind 3): an added item's order path and add counters, or a removal; then
 * the changed item's products, the extra products and the analytics source.
 * (DispatchLambda2's case 3 calls it.)
 */
class CartChangeConfigurer(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val caseId: Int,
) : (XdmEventBuilder) -> Unit {
    /**
     * The captures are cast only inside case 3, so a capture of the wrong type fails there with a
     * ClassCastException.
     */
    override fun invoke(o: XdmEventBuilder) {
        val b = this.firstCapture
        val c = this.secondCapture
        val d = this.thirdCapture
        when (caseId) {
            3 -> {
                val change = b as BagChange
                val session = c as BagSession
                val arrayList = d as ArrayList<Any?>
                val event = o
                event.isClick = true
                // Only an addition gets orderPath and the add counters; a removal only tracks
                // productListRemovals before the shared steps below.
                if (change is BagItemAdded) {
                    val addedItem = change
                    val fromHomeScreen = addedItem.fromHomeScreen
                    // put takes the value first and the field name second, as in every call here.
                    event.put(addedItem.orderPath.analyticsName(), "orderPath")
                    if (addedItem.fromUpsell) {
                        event.put(
                            InteractionCount.ONE,
                            "upsellAddToBag"
                        )
                    }
                    if (addedItem.fromMealBuilder) {
                        event.put(
                            InteractionCount.ONE,
                            "mealBuilderAddToBag"
                        )
                    }
                    // The reorder and favorites counters are skipped for items added from the home
                    // screen, which count homeScreenAddToBag in their own branch. A reorder
                    // outside a one-tap session also counts homeScreenAddToBag.
                    if (addedItem.fromReorder && !fromHomeScreen) {
                        event.put(
                            InteractionCount.ONE,
                            if (session.isOneTapReorder) "oneTapReorderAddtoBag" else "homeScreenAddToBag"
                        )
                    }
                    // orderPath is written again here after the path name above, and again for a
                    // one-tap session further down. A one-tap favorites add from outside the home
                    // screen writes it three times.
                    if (addedItem.fromFavorites && !fromHomeScreen) {
                        event.put("favorites-recent", "orderPath")
                        event.put(
                            InteractionCount.ONE,
                            "favoritesAddToBag"
                        )
                    }
                    if (fromHomeScreen) {
                        event.put(
                            InteractionCount.ONE,
                            "homeScreenAddToBag"
                        )
                    }
                    if (session.isPce) {
                        event.put(
                            InteractionCount.ONE,
                            "pceAddToBag"
                        )
                    }
                    if (addedItem.fromCopy) {
                        event.put(InteractionCount.ONE, "copyAddToBag")
                    }
                    // productListOpens counts only items whose contents have zero or one entry; an
                    // item with two contents skips it.
                    if (addedItem.entry.item.contents.size <= 1) {
                        event.put(
                            InteractionCount.ONE,
                            "productListOpens"
                        )
                    }
                    if (session.isOneTapReorder) {
                        event.put("one-tap-reorder", "orderPath")
                    }
                    // Every addition counts orderPathCount once, whatever its source.
                    event.put(InteractionCount.ONE, "orderPathCount")
                    event.trackEvent("productListAdds", null)
                } else {
                    // Only BagItemAdded and BagItemRemoved are handled; any other BagChange
                    // subtype throws here.
                    if (change !is BagItemRemoved) {
                        throw NoWhenBranchMatchedException()
                    }
                    event.trackEvent("productListRemovals", null)
                }
                // Both branches reach this point: products come from the changed entry's item, and
                // the captured extras are appended to the builder's extras.
                event.products = toAnalyticsProducts(change.bagEntry().item)
                event.extras.addAll(arrayList)
                val analyticsData: AnalyticsSource? = session.analyticsContext
                // Without an analytics context the builder's interaction source is left as it was.
                if (analyticsData != null) {
                    event.interactionSource = analyticsData.source
                }
                return
            }
            else -> Unit
        }
    }
}
