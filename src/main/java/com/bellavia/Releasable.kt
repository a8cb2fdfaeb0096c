package com.bellavia

/**
 * Something that lets go of what it holds, or answers a release from the screen (MemoryTrimListener
 * calls it on memory callbacks; the rewards history's "previous history unavailable" row calls it).
 */
interface Releasable {
    fun release()
}
