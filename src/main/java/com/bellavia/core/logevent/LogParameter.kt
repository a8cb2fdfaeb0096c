/*
 * Adds typed LogEvent helpers, each passing a fixed key and the value to addParameter.
 */
package com.bellavia.core.logevent

fun LogEvent.httpCode(httpCode: Int) {
    addParameter(LogEventParameters.PARAM_HTTP_CODE, httpCode)
}

fun LogEvent.url(url: String) {
    addParameter(LogEventParameters.PARAM_URL, url)
}
