/*
 * Injects a fixed CompositionLocalMap into the layout tree as a modifier node. Two elements are
 * equal only when their maps are equal. Compose uses that equality to decide whether update runs
 * on an existing node.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.CompositionLocalMapInjectionNode

internal class ConfigNodeElement(
    private val config: CompositionLocalMap
) : ModifierNodeElement<CompositionLocalMapInjectionNode>() {

    override fun equals(other: Any?): Boolean {
        val element: ConfigNodeElement = (other as? ConfigNodeElement ?: return false)
        return element.config == config
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }

    override fun create(): CompositionLocalMapInjectionNode {
        val node = CompositionLocalMapInjectionNode(config)
        // The map is passed to the constructor and also assigned here, so the node's map property
        // holds config.
        node.map = config
        return node
    }

    override fun update(node: CompositionLocalMapInjectionNode) {
        val config2 = config
        node.map = config2
        // Update writes the map to the layout node as well, so the locals take effect there, not
        // only on the modifier node.
        node.requireLayoutNode().compositionLocalMap = config2
    }
}
