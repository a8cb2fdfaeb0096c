/*
 * One entree line of a meal request, with an upsell flag and optional content lines.
 */
package com.bellavia.ordering.network.model.order

data class EntreeRequest(
    val menuItemId: String?,
    val quantity: Int?,
    val isUpSell: Boolean?,
    val contents: List<ContentRequest>? = null
)
