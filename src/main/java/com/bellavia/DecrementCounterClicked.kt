/*
 * Menu item event holding a list position and its MenuItem2.
 */
package com.bellavia

data class DecrementCounterClicked(
    val position: Int,
    val menuItem: MenuItem2
) : MenuItemEvent()
