package com.bellavia

/**
 * Every field is nullable, so any of them may be absent.
 */
data class DdAction(
    val position: DdPosition?,
    val target: DdTarget?,
    val nameSource: DdNameSource?,
)
