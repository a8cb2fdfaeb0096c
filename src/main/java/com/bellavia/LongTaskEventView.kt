/*
 * Plain value holder for a view's id, URL, referrer and name.
 */
package com.bellavia

public data class LongTaskEventView(
    public val id: String,
    public val referrer: String?,
    public val url: String,
    public val name: String?
)
