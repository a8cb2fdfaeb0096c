package com.bellavia

/** The row callbacks of a menu item list (NestedGroupMealSelectorViewModel's rows). */
interface MenuItemListener {
    fun onItemBind(obj: Any?)

    fun onItemAction(index: Int, obj: Any)

    fun onItemSelected(index: Int, obj: Any)

    fun onRefresh()
}
