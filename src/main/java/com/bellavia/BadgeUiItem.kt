/*
 * Value holder for a badge id and its image string, compared by both.
 */
package com.bellavia

data class BadgeUiItem(
    val id: String,
    val image: String,
)
