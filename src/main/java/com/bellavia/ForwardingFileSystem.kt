/*
 * Wraps another BaseFileSystem and forwards most calls to it unchanged, with three differences:
 * listings come back sorted, metadata that has a symlink target is rebuilt as a new PathMetadata,
 * and appendingSink first creates any missing parent directories through the delegate.
 */
package com.bellavia

import okio.Sink

class ForwardingFileSystem(val delegate: BaseFileSystem) : BaseFileSystem() {
    // Metadata with a symlink target is returned as a fresh copy
    override fun metadataOrNull(path: CanonicalFile): PathMetadata? {
        // A missing path yields null, and metadata without a symlink target is returned as the
        // delegate's own object.
        val metadata = delegate.metadataOrNull(path) ?: return null
        val symlinkTarget = metadata.symlinkTarget ?: return metadata
        return PathMetadata(
            isRegularFile = metadata.isRegularFile,
            isDirectory = metadata.isDirectory,
            symlinkTarget = symlinkTarget,
            size = metadata.size,
            createdAtMillis = metadata.createdAtMillis,
            lastModifiedAtMillis = metadata.lastModifiedAtMillis,
            lastAccessedAtMillis = metadata.lastAccessedAtMillis,
            extras = metadata.extras
        )
    }

    override fun list(dir: CanonicalFile): List<CanonicalFile> {
        val result = mutableListOf<CanonicalFile>()
        for (file in delegate.list(dir)) {
            result.add(file)
        }
        // Sorting uses CanonicalFile's natural order, so the listing order does not depend on the
        // delegate.
        result.sort()
        return result
    }

    override fun openReadOnly(file: CanonicalFile): FileAccessHandle {
        return delegate.openReadOnly(file)
    }

    override fun sink(file: CanonicalFile): Sink {
        return delegate.sink(file)
    }

    // Creates any missing parent directories before opening the sink
    override fun appendingSink(file: CanonicalFile): Sink {
        val parentDir = file.parent
        if (parentDir != null) {
            val deque = ArrayDeque<CanonicalFile>()
            var current: CanonicalFile? = parentDir
            // Walks up until an ancestor exists and adds each missing one at the front. For parent
            // /a/b with only the root existing, /a is created before /a/b.
            while (current != null && !exists(current)) {
                deque.addFirst(current)
                current = current.parent
            }
            for (item in deque) {
                delegate.createDirectory(item)
            }
        }
        return delegate.appendingSink(file)
    }

    override fun createDirectory(dir: CanonicalFile) {
        delegate.createDirectory(dir)
    }

    override fun atomicMove(source: CanonicalFile, target: CanonicalFile) {
        delegate.atomicMove(source, target)
    }

    override fun delete(path: CanonicalFile) {
        delegate.delete(path)
    }

    override fun source(file: CanonicalFile): ReadableSource {
        return delegate.source(file)
    }

    /**
     * The delegate's own text is shown inside the class name.
     */
    override fun toString(): String = "${ForwardingFileSystem::class.simpleName}($delegate)"
}
