package com.bellavia

/**
 * Wraps a container identifier; equality depends only on the id string.
 */
data class ContainerView(val id: String)
