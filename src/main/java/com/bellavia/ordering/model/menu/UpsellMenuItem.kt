/*
 * Wraps a MenuItem with mutable loading and selected flags, both false by default.
 */
package com.bellavia.ordering.model.menu

import com.bellavia.ordering.model.menu.menu.MenuItem

class UpsellMenuItem (var menuItem: MenuItem, var isLoading:Boolean = false, var isSelected:Boolean = false)
