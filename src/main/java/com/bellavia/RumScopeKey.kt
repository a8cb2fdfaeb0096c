package com.bellavia

/**
 * Key data container to manage a RUM scope.
 */
internal data class RumScopeKey(
    val id: String,
    val url: String,
    val name: String
)
