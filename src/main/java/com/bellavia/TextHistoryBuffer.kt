/*
 * Keeps a stack of text edits as a linked list starting at head. addEdit skips an edit identical
 * to the head, replaces the head's edit when only the text matches, and otherwise pushes the edit
 * and clears tail.
 */
package com.bellavia

internal class TextHistoryBuffer {

    var head: EventChannel2? = null

    var tail: EventChannel2? = null

    private var totalCharCount = 0

    private var lastEditTime: Long? = null

    private var isComposing = false

    fun addEdit(edit: EventConsumer) {
        isComposing = false

        if (edit == head?.edit) {
            // Duplicate, just ignore.
        } else {
            if(edit.annotatedString.text == head?.edit?.annotatedString?.text) {
                head?.edit = edit

            } else {
                // Add this text edit to the stack.
                head = EventChannel2(10, head, edit)
                tail = null
                totalCharCount += edit.annotatedString.length

                // Once the stored text grows too large, drop the oldest edit.
                if (totalCharCount > 100000) {
                    // Walks to the node whose next is the last node and unlinks it, so each push
                    // over the limit drops exactly one oldest edit. A list with a single node is
                    // kept whole.
                    var current = head
                    if(current?.next != null) {
                        while (true) {
                            val nextMost = current?.next?.next
                            if (nextMost == null) break
                            current = current?.next
                        }
                        current?.next = null
                    }
                }
            }
        }
    }
}
