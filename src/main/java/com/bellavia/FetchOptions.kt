/*
 * Immutable pair of a force-refresh flag and an optional target order id. toString labels it
 * Options.
 */
package com.bellavia

data class FetchOptions(
    @JvmField val forceRefresh: Boolean,
    @JvmField val targetOrderId: String?
) {
    override fun toString(): String = "Options(forceRefresh=$forceRefresh, targetOrderId=$targetOrderId)"
}
