/*
 * Compose modifier element that builds a ClassifierFlow node from two keys and a pointer input
 * handler, and copies new values into the existing node on update. The node's handler is reset
 * when either key changes or the handler's class differs. Otherwise only the handler reference is
 * swapped.
 */
package com.bellavia

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.node.ModifierNodeElement

class PointerInputElement(
    val key1: Any?,
    val key2: Any? = null,
    val pointerInputHandler: PointerInputEventHandler,
) : ModifierNodeElement<ClassifierFlow>() {

    override fun create() = ClassifierFlow(
        key1,
        key2,
        pointerInputHandler
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputElement) return false
        if (key1 != other.key1) return false
        if (key2 != other.key2) return false
        // Handlers compare by identity, so a new handler instance makes two elements unequal even
        // when their keys match.
        return pointerInputHandler === other.pointerInputHandler
    }

    override fun update(node: ClassifierFlow) {
        // Each key is compared before it is overwritten, so the check sees the node's old values.
        var keysAreEqual = node.key1 == key1
        node.key1 = key1
        keysAreEqual = keysAreEqual && node.key2 == key2
        node.key2 = key2

        // We force reset the pointer input modifier node if the type of pointerInputHandler
        // changes.
        if (node.pointerInputHandler::class != pointerInputHandler::class) {
            keysAreEqual = false
        }

        if (!keysAreEqual) {
            node.resetPointerInputHandler()
        }
        // Assigned in every case, whether or not a reset happened.
        node.pointerInputHandler = pointerInputHandler
    }

    override fun hashCode(): Int {
        var result = key1?.hashCode() ?: 0
        result = 31 * result + (key2?.hashCode() ?: 0)
        // The two keys combine as 31*k1+k2, which is then scaled by 961 before the handler hash is
        // added. For example, hashes 1, 2 and 3 give (31+2)*961+3 = 31716.
        result = 31 * 31 * result + pointerInputHandler.hashCode()
        return result
    }
}
