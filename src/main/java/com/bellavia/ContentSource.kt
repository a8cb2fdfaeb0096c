/*
 * A source with a suspending fetch of the latest content and a plain, non-suspending page fetch.
 */
package com.bellavia

interface ContentSource : BaseSource {
    suspend fun fetchLatest(): Any?

    fun fetchPage(): Any?
}
