package com.bellavia

import com.bellavia.data.network.model.order.order.Order

// Rows of the order-history section lists that OrderHistoryFlowMapper builds (besides EmptyRow).

/** One recent or favorite order in a section list (at most five are shown). */
data class OrderRow(val order: Order)

/** The row shown when a section's load failed and can be retried (LoadStatus.ERROR_RETRY). */
object ErrorRow
