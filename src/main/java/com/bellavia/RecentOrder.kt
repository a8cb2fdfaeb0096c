/*
 * Home list entry carrying a reorder CardModel and an OrderKey.
 */
package com.bellavia

data class RecentOrder(
    val reOrderCardState: CardModel,
    val homeOffer: OrderKey,
) : HomeListItem()
