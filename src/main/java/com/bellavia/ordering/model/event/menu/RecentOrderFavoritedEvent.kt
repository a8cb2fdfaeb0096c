/*
 * Event holding an Order and a didFavorite flag, both in reassignable properties.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.order.Order

class RecentOrderFavoritedEvent(var order: Order, var didFavorite: Boolean) : Event
