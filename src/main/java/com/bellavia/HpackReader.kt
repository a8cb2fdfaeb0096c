/*
 * Decodes HPACK header data from a FrameSource through an okio buffer. readInt parses prefixed
 * integers, and readByteString parses length-prefixed strings, Huffman-decoding them when flagged.
 * insertEntry and evictEntries keep the dynamic table within maxDynamicTableByteCount.
 * getHeaderName resolves an index against the static table first and the dynamic table after it.
 * The dynamic array fills from its end toward its front, so the newest entry sits at nextFreeIndex
 * + 1 and the oldest in the last slot.
 */
package com.bellavia

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.buffer

class HpackReader(frameSource: FrameSource) {
    /**
     * Records every entry passed to insertEntry, even one too large to be kept in the table.
     */
    val insertedEntries = ArrayList<HeaderEntry>()
    val source: BufferedSource = frameSource.buffer()
    var dynamicTable: Array<HeaderEntry?> = arrayOfNulls(8)
    /**
     * The slot the next entry goes into; live entries occupy nextFreeIndex + 1 through the last
     * index.
     */
    var nextFreeIndex = dynamicTable.size - 1
    var headerCount = 0
    var dynamicTableByteCount = 0
    var maxDynamicTableByteCount = 4096

    /**
     * count is the number of bytes to free; entries are dropped from the oldest end until that
     * many are gone, then survivors shift toward the end. Example: size 8, slots 5..7 holding 30,
     * 40, 50 bytes, count 60 evicts slots 7 and 6, moves slot 5 to 7, nextFreeIndex becomes 6.
     */
    fun evictEntries(count: Int): Int {
        var remainingBytes = count

        var evictedCount = 0
        if (remainingBytes > 0) {
            var index = dynamicTable.size - 1
            while (index >= nextFreeIndex && remainingBytes > 0) {
                val entry = dynamicTable[index]!!
                remainingBytes -= entry.hpackSize
                dynamicTableByteCount -= entry.hpackSize
                headerCount--
                evictedCount++
                index--
            }

            val arr = dynamicTable
            val src = nextFreeIndex
            val dest = nextFreeIndex + 1 + evictedCount
            arr.copyInto(arr, dest, src + 1, src + 1 + headerCount)
            nextFreeIndex += evictedCount
        }

        return evictedCount
    }

    fun getHeaderName(index: Int): ByteString {
        var localIndex = index

        return if (localIndex >= 0 && localIndex <= HpackTable.staticTable.size - 1) {
            HpackTable.staticTable[localIndex].name
        } else {
            localIndex -= HpackTable.staticTable.size
            // The first index past the static table maps to nextFreeIndex + 1, the most recently
            // inserted entry.
            val dynamicIndex = nextFreeIndex + 1 + localIndex
            if (dynamicIndex >= 0 && dynamicIndex < dynamicTable.size) {
                dynamicTable[dynamicIndex]!!.name
            } else {
                throw IOException("Header index too large ${index + 1}")
            }
        }
    }

    fun insertEntry(entry: HeaderEntry) {
        insertedEntries.add(entry)
        val entryByteCount = entry.hpackSize
        // An entry larger than the whole table empties the table and is not stored.
        if (entryByteCount > maxDynamicTableByteCount) {
            dynamicTable.fill(null)
            nextFreeIndex = dynamicTable.size - 1
            headerCount = 0
            dynamicTableByteCount = 0
        } else {
            // A result of zero or less means evictEntries frees nothing.
            val headersToRemove = dynamicTableByteCount + entryByteCount - maxDynamicTableByteCount
            evictEntries(headersToRemove)
            // A full array doubles, with the old contents copied into its upper half. This keeps
            // entry order and the end-anchored layout, and opens free slots at the front.
            if (headerCount + 1 > dynamicTable.size) {
                val newTable = arrayOfNulls<HeaderEntry>(dynamicTable.size * 2)
                System.arraycopy(dynamicTable, 0, newTable, dynamicTable.size, dynamicTable.size)
                nextFreeIndex = dynamicTable.size - 1
                dynamicTable = newTable
            }
            val index = nextFreeIndex--
            dynamicTable[index] = entry
            headerCount++
            dynamicTableByteCount += entryByteCount
        }
    }

    fun readByteString(): ByteString {
        val firstByte = this.source.readByte()
        var accumulator = 0
        // The top bit flags Huffman coding; the low seven bits begin the length, which readInt
        // reads with mask 127.
        val huffmanEncoded = (firstByte.toInt() and 0x80) == 128
        val size = readInt(firstByte.toInt() and 0xff, 127).toLong()
        if (huffmanEncoded) {
            // Huffman-decode the string byte by byte through the code tree.
            val buffer = Buffer()
            val root = HuffmanTree.root
            var node = root
            var bytesRead = 0L
            var bitCount = 0

            while (bytesRead < size) {
                bytesRead += 1L
                val nextByte = source.readByte()
                accumulator = (accumulator shl 8) or (nextByte.toInt() and 0xff)
                bitCount += 8
                while (bitCount >= 8) {
                    val children = node.children!!
                    // The next eight unread bits pick a child. A leaf consumes only its code
                    // length; an inner node consumes all eight and is descended.
                    node = children[(accumulator ushr (bitCount - 8)) and 0xff]!!
                    if (node.children == null) {
                        buffer.writeByte(node.symbol)
                        bitCount -= node.terminalBitCount
                        node = root
                        continue
                    }
                    bitCount -= 8
                }
            }
            // Leftover bits are left-aligned into a byte to finish codes. Decoding stops at an
            // inner node or at a code longer than the bits left, so those bits count as padding.
            while (bitCount > 0) {
                val children = node.children!!
                val element = children[(accumulator shl (8 - bitCount)) and 0xff]!!
                val length = element.terminalBitCount
                if (element.children != null || length > bitCount) {
                    break
                }
                buffer.writeByte(element.symbol)
                bitCount -= length
                node = root
            }

            return buffer.readByteString(buffer.size)
        }

        return source.readByteString(size)
    }

    /**
     * If the prefix bits are below mask they are the value. Otherwise continuation bytes follow,
     * seven bits each, lowest group first. Example: prefix 0x7f, mask 127, then 0x81 and 0x01
     * gives 127 + 1 + 128 = 256.
     */
    fun readInt(prefix: Int, mask: Int): Int {
        var result: Int
        val prefixMask = prefix and mask
        if (prefixMask < mask) {
            return prefixMask
        }
        result = prefixMask
        var shift = 0
        while (true) {
            val b = source.readByte()
            if ((b.toInt() and 128) != 0) {
                result += (b.toInt() and 127) shl shift
                shift += 7
            } else {
                result += (b.toInt() and 255) shl shift
                return result
            }
        }
    }
}
