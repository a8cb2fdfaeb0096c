/*
 * Bundles an order card's loading flag, optional order state and error flag.
 */
package com.bellavia

internal data class ActiveOrderCardState(
  val loading: Boolean,
  val orderState: OrderUiState?,
  val error: Boolean
)
