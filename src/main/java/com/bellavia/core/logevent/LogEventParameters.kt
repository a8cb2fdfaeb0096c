/*
 * Holds the parameter key strings that the LogEvent extension helpers pass along.
 */
package com.bellavia.core.logevent

object LogEventParameters {
    const val PARAM_HTTP_CODE = "http_code"
    const val PARAM_URL = "url"
}
