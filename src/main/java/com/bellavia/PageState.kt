/*
 * Immutable pair of a SessionState and its start value.
 */
package com.bellavia

data class PageState(
    val state: SessionState,
    val start: Long
)
