package com.bellavia

/**
 * An entry of the home screen's card list: an offer card (HomeOfferItem) or the recent order
 * that replaced a recent-order offer (RecentOrder).
 */
sealed class HomeListItem
