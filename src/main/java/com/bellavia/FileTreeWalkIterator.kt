/*
 * Walks the tree under walk.start depth-first, holding one state per open directory on a stack;
 * each state's step() hands out entries until it returns null. A start that is neither a directory
 * nor a file ends iteration at once.
 */
package com.bellavia

import java.io.File
import java.util.ArrayDeque
import kotlin.collections.AbstractIterator
import kotlin.io.FileTreeWalk
import kotlin.io.FileWalkDirection

/** File and directory visiting iterator. */
class FileTreeWalkIterator(val walk: FileTreeWalk) : AbstractIterator<File>() {

    val stack = ArrayDeque<WalkState>().apply {
        val rootDir = walk.start
        if (rootDir.isDirectory) push(
            createState(rootDir)
        )
        else if (rootDir.isFile) push(
            OneShotFile(
                rootDir
            )
        )
        else done()
    }

    override fun computeNext() {
        var file: File?
        while (true) {
            val topState = stack.peek()
            if (topState == null) {
                file = null
                break
            }
            file = topState.step()
            if (file == null) {
                // State is finished, we can go up
                stack.pop()
                continue
            }

            // A state returning its own root is reporting that directory, so it is emitted rather
            // than pushed again; plain files are emitted as they come.
            if (file == topState.root || !file.isDirectory || stack.size >= Int.MAX_VALUE) {
                break
            }

            // File is a directory, we just entered it
            stack.push(
                createState(
                    file
                )
            )
        }

        if (file != null) {
            setNext(file)
        } else {
            done()
        }
    }

    /**
     * There is one state class per walk direction, and the when covers every FileWalkDirection
     * value.
     */
    fun createState(file: File): DirectoryState = when (walk.direction) {
        FileWalkDirection.TOP_DOWN -> TopDownWalkState(file)
        FileWalkDirection.BOTTOM_UP -> BottomUpWalkState(file)
    }
}
