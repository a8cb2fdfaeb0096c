package com.bellavia

import com.bellavia.ordering.R

/**
 * One row of the developer health screen (HealthState's rows): a service's [ApiHealthInfo], shown
 * with the health status row layout (ListBoundFunction case 6 wraps each probe's answer so).
 */
data class HealthStatus(val info: ApiHealthInfo) : ViewType {
    override fun getPayload(): Any = info

    override fun getViewType(): Int = R.layout.row_health_status_item
}
