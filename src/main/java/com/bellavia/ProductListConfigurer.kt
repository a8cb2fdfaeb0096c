package com.bellavia

/**
 * The XDM of a cart change that added a favorited meal (kind 0): the meal's product items, the
 * event name and the account's favorited flag. (ActionLambda2's mode 0 calls it.)
 */
class ProductListConfigurer(
    private val kind: Int,
    private val items: List<Any?>,
) : (XdmEventBuilder) -> Unit {
    override fun invoke(builder: XdmEventBuilder) {
        when (kind) {
            0 -> {
                val it = builder
                it.favorited = true
                it.products.addAll(items)
                // Mode 0 marks the event favorited, attaches the items, publishes it and records
                // the favorited flag under account.
                it.trackEvent("cartAddFavoritedMeal", null)

                it.put(mapOf("favoritedMeal" to true), "account")
            }
            else -> Unit
        }
    }
}
