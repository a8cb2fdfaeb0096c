package com.bellavia

import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.Order

/** The order's donations, as BottomNavViewModel reads them from the active order. */
object OrderExtensions {
    @JvmStatic
    fun hasDonations(order: Order): Boolean = order.donations.isNotEmpty()

    /** The first donation's charitable campaign id; null when it has none. */
    @JvmStatic
    fun getDonationId(order: Order): String? = order.donations.firstOrNull()?.charitableCampaignId

    /** The order's discount that was applied with a code (a promo code or a reward); null when none. */
    @JvmStatic
    fun getDiscountWithCode(order: Order?): Discount? = order?.discounts?.firstOrNull { !it.discountCode.isNullOrEmpty() }

    /** A group order is one that carries a group order id; false without an order. */
    @JvmStatic
    fun isGroupOrder(order: Order?): Boolean = order?.groupOrderId != null

    /** The menu item names of the order's entrees, sides and drinks (the cart's reward offers are asked for them); null without an order. */
    @JvmStatic
    fun getEntreeNames(order: Order?): List<String>? = order?.meals?.flatMap { it.entrees }?.mapNotNull { it.menuItemName }

    @JvmStatic
    fun getSideNames(order: Order?): List<String>? = order?.meals?.flatMap { it.sides }?.mapNotNull { it.menuItemName }

    @JvmStatic
    fun getDrinkNames(order: Order?): List<String>? = order?.meals?.flatMap { it.drinks }?.mapNotNull { it.menuItemName }
}

/** Whether the order carries donations; false without an order (as BagState.withOrder reads it). */
val Order?.hasDonations: Boolean
    get() = this != null && OrderExtensions.hasDonations(this)

/** [OrderExtensions.isGroupOrder] as the bag and checkout states call it. */
fun Order?.isGroupOrder(): Boolean = OrderExtensions.isGroupOrder(this)

/** The order's coded discount ([OrderExtensions.getDiscountWithCode]), as the bag states read it. */
val Order?.discountWithCode: Discount?
    get() = OrderExtensions.getDiscountWithCode(this)

/** A reward is a discount that can't be reused; a reusable one is a coupon (as FullStoryTracker tells them apart). */
fun Discount?.isReward(): Boolean? = this?.let { !it.discountIsReusable }

/** The order's items in the bag (its meals); null without an order. */
fun Order?.itemList(): List<Meal>? = this?.meals

/** Whether the bag holds an item an entrée reward applies to: a meal with an entrée. */
fun Order?.hasEligibleItems(): Boolean = this?.meals?.any { it.entrees.isNotEmpty() } == true
