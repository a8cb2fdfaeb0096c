package com.bellavia

/**
 * Only build may be null; versionMajor is stored as a String, not derived here from version.
 */
data class Os(
    val name: String,
    val version: String,
    val build: String?,
    val versionMajor: String
)
