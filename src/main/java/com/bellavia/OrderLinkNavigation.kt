package com.bellavia

/**
 * The navigation block for an order link (DatabaseRequestFunction case 15's body): the order's
 * screen that AppDirections.forLink gives (MessageSupplier variant 11).
 */
class OrderLinkNavigation(val orderId: String?) : (NavigationBuilder) -> Any? {

    override fun invoke(builder: NavigationBuilder): Any? =
        NavigationHelper.navigate(builder) { AppDirections.forLink(orderId) }
}
