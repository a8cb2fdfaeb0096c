package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Element whose [DelegatingResolvedNode] delegates to the node that [resolver] resolves for [key];
 * an update replaces the previous delegate with a newly resolved one.
 *
 * @param key the key passed to [resolver].
 * @param resolver the resolver providing the delegate node.
 */
private class ComponentNodeFactory(
    private val key: NodeKey,
    private val resolver: NodeResolver
    ) : ModifierNodeElement<ModifierNode3>() {

    /**
     * The resolved node is stored and attached at once so update can detach the same instance
     * later.
     */
    override fun create(): DelegatingResolvedNode {
        val resolved = resolver.resolve(key)
        return DelegatingResolvedNode().also {
            it.delegateNode = resolved
            it.attachDelegate(resolved)
        }
    }

    /**
     * The old delegate is detached before the new one is attached, so only one delegate is
     * attached at a time; resolving again replaces it even if key is unchanged.
     */
    override fun update(node: ModifierNode3) {
        with(node as DelegatingResolvedNode) {
            val resolved = resolver.resolve(key)
            detachDelegate(delegateNode)
            delegateNode = resolved
            attachDelegate(resolved)
        }
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + resolver.hashCode()
        return result
    }

    /**
     * Equality over key and resolver lets Compose reuse the node; a changed key or resolver
     * triggers update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ComponentNodeFactory
        if (key != other.key) return false
        if (resolver != other.resolver) return false
        return true
    }
}
