package com.bellavia

/** What a meal builder menu row reports to its listener: a counter of an item was raised or lowered. */
abstract class MenuItemEvent
