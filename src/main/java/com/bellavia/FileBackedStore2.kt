/*
 * Pairs a file with a StreamParser; close only flips the atomic closed flag.
 */
package com.bellavia

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

open class FileBackedStore2<T>(
    val file: File,
    val serializer: StreamParser<T>
) : StoreConnection {

    val closed = AtomicBoolean(false)

    final override fun close() {
        closed.set(true)
    }
}
