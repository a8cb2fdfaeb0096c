package com.bellavia

/**
 * Depth-first iterator over the entries of a [TrieNode].
 *
 * [path] holds one [HashBucket] per trie level; [currentIndex] is the level whose bucket
 * yields the next entry.
 */
abstract class TrieMapIterator(
    node: TrieNode,
    val path: Array<HashBucket>,
) : Iterator<Any> {

    var hasMore = true
    var currentIndex: Int = 0

    init {
        val initial = path[0]
        // Data entries occupy two buffer slots each (key and value), so a dataMap with 3 bits set
        // gives a limit of 6.
        val size = java.lang.Integer.bitCount(node.dataMap) * 2
        initial.reset(node.buffer, size, 0)
        this.currentIndex = 0
        // Positions the iterator on the first entry, or sets hasMore to false for an empty trie.
        advance()
    }

    fun advance() {
        var level = this.currentIndex
        val bucket = path[level]
        // Entries remain in the current bucket, so no descent is needed.
        if (bucket.index < bucket.limit) return

        while (level > -1) {
            // Try to find a next leaf in the current level's bucket
            val nextLeaf = findNextLeaf(level)
            if (nextLeaf == -1) {
                // Nothing below the current child node: step to the next child node on this level
                if (path[level].index < path[level].buffer.size) {
                    path[level].index++
                    // Try again after incrementing the index
                    val retryLeaf = findNextLeaf(level)
                    if (retryLeaf != -1) {
                        this.currentIndex = retryLeaf
                        return
                    }
                }

                // Go up a level
                if (level > 0) {
                    // Moves the parent past the exhausted child node before this level is cleared.
                    path[level - 1].index++
                }
                // Resetting to the empty buffer makes the abandoned level report no entries if
                // revisited.
                path[level].reset(TrieNode.EMPTY.buffer, 0, 0)
                level--
            } else {
                this.currentIndex = nextLeaf
                return
            }
        }

        // No more leaves
        this.hasMore = false
    }

    fun findNextLeaf(level: Int): Int {
        val bucket = path[level]
        if (bucket.index < bucket.limit) {
            return level
        }
        // Slots from limit onward hold child nodes; each one is descended into depth-first.
        if (bucket.index < bucket.buffer.size) {
            val node = bucket.buffer[bucket.index] as TrieNode
            // Level 6 is the deepest level, so path must hold at least 8 buckets for the reset
            // below.
            if (level == 6) {
                // Deepest level: every slot of the node's buffer is an entry.
                path[level + 1].reset(node.buffer, node.buffer.size, 0)
            } else {
                path[level + 1].reset(
                    node.buffer,
                    Integer.bitCount(node.dataMap) * 2,
                    0
                )
            }
            return findNextLeaf(level + 1)
        }
        // -1 = no leaves in the current level's bucket
        return -1
    }

    final override fun hasNext(): Boolean {
        return hasMore
    }

    override fun next(): Any {
        if (!hasMore) {
            throw NoSuchElementException()
        }
        // Reads the entry before advance moves on, which may reset the bucket it came from.
        val res = path[currentIndex].next()
        advance()
        return res
    }
}
