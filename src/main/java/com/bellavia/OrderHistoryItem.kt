package com.bellavia

/** One favourite order as the order-history cards show it: its id, name and a line below it. */
data class OrderHistoryItem(
    val id: String,
    val title: String?,
    val subtitle: String?
)
