/*
 * Web page content given as a URL plus extra HTTP headers.
 */
package com.bellavia

internal data class UrlWithHeaders(
    val url: String,
    val additionalHttpHeaders: Map<*, *>,
) : WebPageContent() {
    override fun toString(): String = "Url(url=$url, additionalHttpHeaders=$additionalHttpHeaders)"
}
