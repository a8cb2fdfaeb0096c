package com.bellavia

import com.datadog.android.rum.model.ErrorEvent.Method as HttpMethod

/**
 * Data class containing relevant information about an HTTP resource
 */
data class ErrorResource(
    /**
     * The HTTP method of the resource
     */
    val method: HttpMethod,
    /**
     * The request status code
     */
    val statusCode: Long,
    /**
     * The full request URL
     */
    val url: String,
    /**
     * An optional provider of the resource
     */
    val provider: ResourceProvider?,
)
