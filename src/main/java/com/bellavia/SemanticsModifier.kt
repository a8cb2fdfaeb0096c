/*
 * A semantics block that, for either id, stores ModifierChainSemantics.semanticsOf for its
 * modifier chain into the receiving scope through SemanticsHelper.setValue; the id does not change
 * the result.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

// --- Lambda and Function Implementations ---
class SemanticsModifier(
    private val modifierChain: ComposeModifierChain,
    private val id: Int
) : (SemanticsScope) -> Unit {

    override fun invoke(semanticsScope: SemanticsScope) {
        when (id) {
            0 -> SemanticsHelper.setValue(semanticsScope, ModifierChainSemantics.semanticsOf(modifierChain))
            else -> SemanticsHelper.setValue(semanticsScope, ModifierChainSemantics.semanticsOf(modifierChain))
        }
    }
}
