/*
 * Identifies a work spec by id and generation; equality compares both.
 */
package com.bellavia

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
