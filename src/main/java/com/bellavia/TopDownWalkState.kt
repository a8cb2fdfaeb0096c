package com.bellavia

import java.io.File

class TopDownWalkState(file: File) : WalkState(file) {
    var started = false
    var children: Array<File>? = null
    var index = 0

    override fun next(): File? {
        // The first call returns the root itself; later calls return its direct children, one per
        // call.
        if (!started) {
            started = true
            return file
        }

        // If end of subtree reached, stop early.
        if (children?.let { index >= it.size } == true) return null

        // Get the children (only once)
        if (children == null) {
            // A null result (not a directory, or an I/O error) or an empty listing ends the walk.
            children = file.listFiles()
            if (children.isNullOrEmpty()) return null
        }

        // Return children in order until all are returned
        return children!![index++]
    }
}
