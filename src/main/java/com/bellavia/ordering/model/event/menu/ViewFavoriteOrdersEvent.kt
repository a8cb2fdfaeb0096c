/*
 * Event with no data, so only its class tells listeners what happened.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event

class ViewFavoriteOrdersEvent: Event
