/*
 * Singleton modifier element that creates a StatelessModifierNode and has nothing to update.
 */
package com.bellavia

internal object StatelessModifierNodeElement : NodeElement<StatelessModifierNode>() {
    public override fun create(): StatelessModifierNode {
        return StatelessModifierNode()
    }

    public override fun update(node: StatelessModifierNode) {
    }

    public override fun equals(other: Any?): Boolean {
        // Uses identity equality with a constant hash, since only this one instance exists.
        return other === this
    }

    public override fun hashCode(): Int {
        return -659549572
    }
}
