/*
 * Event pairing a MenuItem with an isSelected flag that defaults to false.
 */
package com.bellavia.ordering.model.event.bag

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.menu.menu.MenuItem

class UpsellMenuItemAddRemoveEvent(var menuItem: MenuItem, var isSelected: Boolean = false) : Event
