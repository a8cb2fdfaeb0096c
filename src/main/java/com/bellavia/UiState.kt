/*
 * A screen's loading flag and optional content; a new instance starts loading, with no content.
 */
package com.bellavia

data class UiState(
    val isLoading: Boolean = true,
    val state: UiContent? = null,
)
