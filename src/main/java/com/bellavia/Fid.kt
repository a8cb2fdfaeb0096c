/*
 * Holds a duration, a timestamp and an optional target selector string.
 */
package com.bellavia

data class Fid(
    val duration: Long,
    val timestamp: Long,
    val targetSelector: String?,
)
