package com.bellavia

/**
 * An item of the bag changed: [cartState] is the order with its menu, [action] the change ("Added",
 * or the meal it concerns; null for the whole bag), [includeDetails] whether upsell details go with
 * the products; [change] is the item added or removed and [session] the ordering session it happened in.
 * Sent to Adobe only.
 */
open class CartItemChangedEvent(
    val cartState: OrderAndMenuInfo,
    val action: String?,
    val includeDetails: Boolean?,
    val change: BagChange,
    val session: BagSession,
) : AnalyticsEvent4("CartItemChanged", listOf(AnalyticsProvider.ADOBE))

/**
 * A bag change that copies an earlier order: [isDuplicate] when an order was duplicated, [isReorder]
 * when a past order was added again. The order details event that follows it is not tracked again.
 */
class DuplicateOrderEvent(
    cartState: OrderAndMenuInfo,
    action: String?,
    includeDetails: Boolean?,
    change: BagChange,
    session: BagSession,
    val isDuplicate: Boolean,
    val isReorder: Boolean,
) : CartItemChangedEvent(cartState, action, includeDetails, change, session)
