/*
 * Serializable session record whose background time and process-data map default to null when
 * absent.
 */
package com.bellavia

import kotlinx.serialization.Serializable

@Serializable
data class SessionData(
    val sessionDetails: SessionDetails2,
    val backgroundTime: BackgroundTime? = null,
    val processDataMap: Map<String, ProcessData>? = null
)
