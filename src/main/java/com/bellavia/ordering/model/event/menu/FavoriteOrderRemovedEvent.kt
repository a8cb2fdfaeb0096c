/*
 * Event pairing an Order with a didFavorite flag, and both properties are mutable.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.order.Order

class FavoriteOrderRemovedEvent(var order: Order, var didFavorite: Boolean) : Event
