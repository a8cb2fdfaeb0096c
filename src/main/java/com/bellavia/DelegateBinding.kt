/*
 * Supplies the node already held by owner rather than building a new one. Equality is by identity
 * while the hash follows that node, so two bindings for the same owner are never equal.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
import androidx.compose.ui.node.ModifierNodeElement

class DelegateBinding(val owner: DelegateHolder) :
    ModifierNodeElement<ModifierNode3>() {

    override fun create(): ModifierNode3 {
        return owner.delegateNode
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun bindValue(yo: ModifierNode3) {
        val node = yo as OrderItemSource
    }

    override fun hashCode(): Int {
        return owner.delegateNode.hashCode()
    }
}
