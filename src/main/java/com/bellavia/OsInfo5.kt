/*
 * Value holder for an operating system's name, version, optional build and major version, compared
 * and hashed over all four fields in the same order.
 */
package com.bellavia

class OsInfo5(
    val name: String,
    val version: String,
    val build: String?,
    val versionMajor: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OsInfo5) return false
        if (name != other.name) return false
        if (version != other.version) return false
        if (build != other.build) return false
        if (versionMajor != other.versionMajor) return false

        return true
    }

    /**
     * Each field is folded in as result = 31 * result + hash, with a null build adding 0; a field
     * added to equals must also be added here so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + (build?.hashCode() ?: 0)
        result = 31 * result + versionMajor.hashCode()
        return result
    }

    override fun toString(): String {
        return "Os(name=$name, version=$version, build=$build, versionMajor=$versionMajor)"
    }
}
