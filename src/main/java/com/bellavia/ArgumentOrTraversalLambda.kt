/*
 * Holds two unrelated callbacks that share a Ref holder, and kind picks which one runs. With kind
 * 0, a key name returns true when the Bundle in ref is null or does not contain that key. With any
 * other kind, each visited node adds its prefetchState to a list kept in ref, and the traversal is
 * told to skip that node's children.
 */
package com.bellavia

import android.os.Bundle
import kotlin.jvm.internal.Ref

class ArgumentOrTraversalLambda(
    val ref: Ref.ObjectRef<Any?>, val kind: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val name = p as String
                return if (ref.element != null) {
                    !(ref.element as Bundle?)!!.containsKey(name)
                } else {
                    true
                }
            }

            else -> {
                val node = p as TraversablePrefetchStateNode
                val state = node.prefetchState
                var nodes = ref.element as MutableList<PrefetchState>?
                if (nodes != null) {
                    nodes.add(state)
                } else {
                    // On the first visited node, ref has no list yet, so one is created here.
                    nodes = mutableListOf<PrefetchState>(state)
                }
                ref.element = nodes
                return TraversalControl.SkipSubtreeAndContinueTraversal
            }
        }
    }
}
