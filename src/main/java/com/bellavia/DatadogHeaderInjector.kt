/*
 * Sets one of four permitted trace headers on an OkHttp request builder, replacing any earlier
 * value of that header.
 */
package com.bellavia

import okhttp3.Request

object DatadogHeaderInjector : (Request.Builder, String, String) -> Unit {
    override fun invoke(carrier: Request.Builder, key: String, value: String) {
        // Removal runs for any key, so a key outside the list is stripped and not added back.
        carrier.removeHeader(key)
        when (key) {
            "x-datadog-origin",
            "x-datadog-parent-id",
            "x-datadog-tags",
            "x-datadog-trace-id" -> carrier.addHeader(key, value)
        }
    }
}
