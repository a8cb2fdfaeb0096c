/*
 * Compose modifier element that creates one LayoutNodeImpl and afterwards copies its three values
 * onto that node. Equality ignores results, so an element that differs only in results counts as
 * equal to the previous one.
 */
package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement

private class LayoutNodeElement<S>(
    val instance: LazyStateHolder?,
    val type: MutableValueState,
    val results: ComposeContent
) : ModifierNodeElement<LayoutNodeImpl>() {
    override fun create(): LayoutNodeImpl {
        return LayoutNodeImpl(1).apply {
            this.instance = this@LayoutNodeElement.instance
            this.type = this@LayoutNodeElement.type
            this.results = this@LayoutNodeElement.results
            // scope is set only at creation. update never resets it.
            scope = ComposeCampaignContent
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is LayoutNodeElement<*> &&
                other.instance == instance &&
                other.type == type
    }

    /**
     * Copies all three fields, including results, which equals ignores.
     */
    override fun update(node: LayoutNodeImpl) {
        node.instance = instance
        node.type = type
        node.results = results
    }


    /**
     * Hash leaves out results, as equals does, so equal elements always hash alike.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (instance?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }
}
