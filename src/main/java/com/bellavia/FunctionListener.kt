/*
 * Semantics modifier node that runs its stored function on the semantics receiver whenever
 * semantics are applied.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.Modifier.Node
import androidx.compose.ui.node.SemanticsModifierNode
class FunctionListener(val function: (SemanticsScope) -> Unit) :
    Node(), SemanticsModifierNode {
    override fun SemanticsScope.applySemantics() = function(this)
}
