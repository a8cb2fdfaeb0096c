package com.bellavia

/** MenuItemResolver's error: the menu has no item of that id, or no metadata for it. */
object MenuItemNotFound : ErrorCause()
