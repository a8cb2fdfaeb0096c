package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/** The coaching error shown for one meal-builder item: the item's id and the message. */
data class ItemError(val itemId: String, val message: StringResourceHolder?)
