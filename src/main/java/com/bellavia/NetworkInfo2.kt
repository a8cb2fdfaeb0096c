/*
 * Holds one immutable snapshot of network state, where connectivity defaults to not connected and
 * each other detail is null when unknown.
 */
package com.bellavia

import com.datadog.android.api.context.NetworkInfo.Connectivity as ConnectivityType

data class NetworkInfo2(
    val connectivity: ConnectivityType = ConnectivityType.NETWORK_NOT_CONNECTED,
    val carrierName: String? = null,
    val carrierId: Long? = null,
    val upKbps: Long? = null,
    val downKbps: Long? = null,
    val strength: Long? = null,
    val cellularTechnology: String? = null,
) {
    /**
     * Replaces the data class default so the text starts with NetworkInfo rather than the class's
     * own name.
     */
    override fun toString(): String =
        "NetworkInfo(connectivity=$connectivity, carrierName=$carrierName, carrierId=$carrierId, " +
            "upKbps=$upKbps, downKbps=$downKbps, strength=$strength, cellularTechnology=$cellularTechnology)"
}
