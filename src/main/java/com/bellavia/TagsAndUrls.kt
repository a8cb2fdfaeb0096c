/*
 * Pairs a tag string with a URL string, with data-class equality and copy.
 */
package com.bellavia

data class TagsAndUrls(
    val tag: String,
    val url: String
)
