/*
 * Modifier element carrying four padding values. d creates a PaddingModifierNode and g refreshes
 * an existing one; both copy the same four values and set enabled to true, so the two must stay in
 * step. Construction rejects negative sides. Equality and hashing look only at the four paddings,
 * not at inspectorAction.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
internal class PaddingModifier(
    val paddingLeft: Float,
    val paddingTop: Float,
    val paddingRight: Float,
    val paddingBottom: Float,
    val inspectorAction: Function1<*, *>,
) : cp9() {

    init {
        // Each side must be at least 0 or NaN. So 0f and Float.NaN pass, while -1f reaches
        // ArgumentCheck.fail.
        if (!(paddingLeft >= 0f || paddingLeft.isNaN()) ||
            !(paddingTop >= 0f || paddingTop.isNaN()) ||
            !(paddingRight >= 0f || paddingRight.isNaN()) ||
            !(paddingBottom >= 0f || paddingBottom.isNaN())
        ) {
            ArgumentCheck.fail("Padding must be non-negative")
        }
    }

    override fun d(): ModifierNode {
        val elementNode = PaddingModifierNode()
        elementNode.paddingLeft = paddingLeft
        elementNode.paddingTop = paddingTop
        elementNode.paddingRight = paddingRight
        elementNode.paddingBottom = paddingBottom
        elementNode.enabled = true
        return elementNode
    }

    /**
     * Compares each side with qs4.b; any object that is not a PaddingModifier is unequal.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? PaddingModifier ?: return false
        return qs4.b(paddingLeft, otherModifier.paddingLeft) &&
                qs4.b(paddingTop, otherModifier.paddingTop) &&
                qs4.b(paddingRight, otherModifier.paddingRight) &&
                qs4.b(paddingBottom, otherModifier.paddingBottom)
    }

    /**
     * Updates the node in place instead of creating a new one; the node must be a
     * PaddingModifierNode.
     */
    override fun g(node: ModifierNode) {
        val elementNode = node as PaddingModifierNode
        elementNode.paddingLeft = paddingLeft
        elementNode.paddingTop = paddingTop
        elementNode.paddingRight = paddingRight
        elementNode.paddingBottom = paddingBottom
        elementNode.enabled = true
    }

    /**
     * Hashes only the four sides, which matches equals, plus the constant hash of true.
     */
    override fun hashCode(): Int {
        var result = paddingLeft.hashCode() * 31
        result = HashHelper.mix(paddingTop, result, 31)
        result = HashHelper.mix(paddingRight, result, 31)
        result = HashHelper.mix(paddingBottom, result, 31)
        return true.hashCode() + result
    }
}
