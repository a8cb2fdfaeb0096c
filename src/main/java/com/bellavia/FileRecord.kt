/*
 * Holds metadata for one path, where -1 or null marks a field that was not supplied.
 */
package com.bellavia

import okio.Path

class FileRecord(
    val canonicalPath: Path,
    val directory: Boolean,
    val comment: String = "",
    val createdTime: Long = -1,
    val modifiedTime: Long = -1,
    val accessedTime: Long = -1,
    val mode: Int = -1,
    val length: Long = -1,
    val depth: Int = -1,
    val flags: Int = -1,
    val startOffset: Long? = null,
    val endOffset: Long? = null,
    val checksum: Long? = null,
    val major: Int? = null,
    val minor: Int? = null,
    val patch: Int? = null,

) {
    /**
     * Starts empty and stays mutable, so paths can be added after construction.
     */
    val extras = mutableListOf<Path>()
}
