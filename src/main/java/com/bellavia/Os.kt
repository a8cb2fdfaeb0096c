package com.bellavia

/**
 * A data class of three nullable strings (build, name, version) that is compared by value.
 */
data class Os(
    @JvmField val build: String?,
    @JvmField val name: String?,
    @JvmField val version: String?
)
