package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.Modifier.Node as ModifierNode3
import androidx.compose.ui.node.SemanticsModifierNode as SemanticsScopeNode
class FunctionListener(val function: (SemanticsScope) -> Unit) :
    ModifierNode3(), SemanticsScopeNode {
    /**
     * Each semantics pass calls the stored function with the scope.
     */
    override fun SemanticsScope.applySemantics() = function(this)
}
