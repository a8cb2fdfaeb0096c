/*
 * Value-compared MenuItemEvent holding a position and its MenuItem2.
 */
package com.bellavia

data class IncrementCounterClicked(
    val position: Int,
    val menuItem: MenuItem2
) : MenuItemEvent()
