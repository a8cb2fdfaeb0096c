package com.bellavia

/**
 * Info about the underlying OS
 */
data class OsInfo6(
    val build: String?,
    val name: String?,
    val version: String?
) {
    /**
     * Null fields print as the text null, and the output is labelled Os.
     */
    override fun toString(): String {
        return "Os(build=$build, name=$name, version=$version)"
    }
}
