package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.Modifier.Node as ModifierNode3
class FunctionListener(val function: (SemanticsScope) -> Unit) :
    ModifierNode3(), SemanticsScopeNode {
    /**
     * Each semantics pass calls the stored function with the scope.
     */
    override fun applyScope(semanticsScope: SemanticsScope) = function(semanticsScope)
}
