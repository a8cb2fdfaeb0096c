/*
 * Event carrying the favorite Order to rename, held in a mutable property.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.order.Order

class RenameFavoriteEvent (var favoriteOrder: Order):Event
