/*
 * Marker5 holding a URL string; equality and hashing compare the url.
 */
package com.bellavia

data class UrlAnnotation(val url: String) : Marker5
