package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
/**
 * Compares items of [oldArray] and [newArray] at positions offset by [startIndex].
 * Two items match when they are equal or of the same class.
 */
class ListDiffChecker(
    val owner: ModifierChain,
    var def: ModifierNode,
    var startIndex: Int,
    var oldArray: NodeArray2,
    var newArray: NodeArray2,
    var reversed: Boolean,
) {
    /**
     * Positions are relative: with startIndex 3, oldItemPosition 0 reads oldArray.items[3]. Any
     * two instances of the same class count as the same item.
     */
    fun areItemsSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old: ItemHandle = oldArray.items[oldItemPosition + startIndex] as ItemHandle
        val new: ItemHandle = newArray.items[startIndex + newItemPosition] as ItemHandle
        return old == new || old.javaClass == new.javaClass
    }
}
