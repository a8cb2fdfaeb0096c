/*
 * Event carrying a single read-only Int property named type.
 */
package com.bellavia.ordering.model.event.checkout

import com.bellavia.ordering.model.event.Event

class SelectTabItemEvent(val type: Int) : Event
