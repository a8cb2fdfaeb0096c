/*
 * Compose modifier element that builds a SemanticsModifierNode1 from an enabled flag and a
 * configuration action, and updates an existing node in place when the element changes.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsModifier
import androidx.compose.ui.node.ModifierNodeElement

class ClearAndSetSemanticsModifier(
    val enabled: Boolean,
    val action: (SemanticsConfiguration) -> Unit,
) : ModifierNodeElement<SemanticsModifierNode1>(), SemanticsModifier {
    override val semanticsConfiguration: SemanticsConfiguration
        get() =
            SemanticsConfiguration().also {
                it.c = enabled
                // The action runs after enabled is applied, so it can overwrite anything set
                // before it.
                action(it)
            }

    override fun create() = SemanticsModifierNode1(enabled, clearSemantics = false, action)

    override fun update(node: SemanticsModifierNode1) {
        node.enabled = enabled
        node.action = action
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClearAndSetSemanticsModifier) return false
        if (enabled != other.enabled) return false
        // The action is compared by identity, so a new lambda instance on each recomposition makes
        // the elements unequal and triggers update.
        return action === other.action
    }

    override fun hashCode(): Int = 31 * enabled.hashCode() + action.hashCode()
}
