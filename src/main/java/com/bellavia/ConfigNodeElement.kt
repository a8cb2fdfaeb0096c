@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.runtime.CompositionLocalMap as ConfigNode
import androidx.compose.ui.CompositionLocalMapInjectionNode as ConfigNode3

internal class ConfigNodeElement(
    private val config: ConfigNode
) : ModifierNodeElement<ConfigNode3>() {

    /**
     * Equality rests only on config, so elements with equal configs count as unchanged.
     */
    override fun equals(other: Any?): Boolean {
        val element: ConfigNodeElement = (other as? ConfigNodeElement ?: return false)
        return element.config == config
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }

    override fun create(): ConfigNode3 {
        val node = ConfigNode3(config)
        node.map = config
        return node
    }

    /**
     * Writes the config to the node and also pushes it to the node's layout node.
     */
    override fun update(node: ConfigNode3) {
        val config2 = config
        node.map = config2
        node.requireLayoutNode().compositionLocalMap = config2
    }
}
