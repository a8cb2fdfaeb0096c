/*
 * Holds the OS name, version, an optional build and the major version, and toString labels them
 * Os.
 */
package com.bellavia

public data class OsInfo4(
    val name: String,
    val version: String,
    val build: String?,
    val versionMajor: String,
) {
    override fun toString(): String =
        "Os(name=$name, version=$version, build=$build, versionMajor=$versionMajor)"
}
