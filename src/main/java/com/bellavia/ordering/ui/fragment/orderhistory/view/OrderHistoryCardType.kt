/*
 * The two kinds of order history card: RECENT and FAVORITE.
 */
package com.bellavia.ordering.ui.fragment.orderhistory.view

enum class OrderHistoryCardType {
    RECENT,
    FAVORITE,
}
