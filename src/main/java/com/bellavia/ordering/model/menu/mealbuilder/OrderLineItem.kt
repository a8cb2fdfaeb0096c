/*
 * Builder row for one menu item with its quantity, optional customization id, selection flag and
 * mutable tooltip and drawer text; view type 8.
 */
package com.bellavia.ordering.model.menu.mealbuilder

import com.bellavia.ordering.model.menu.menu.MenuItem

class OrderLineItem(val item: MenuItem, var quantity: Int, var customization: Int?, var selected: Boolean = false) :
    BaseBuilderItem {

    var drawerMessage: String? = null
    var toolTipError: String? = null
    var toolTipAnimated: Boolean = false

    // Builder view type for an order line row
    override val type: Int
        get() = 8
}
