/*
 * A Compose modifier node that supplies semantics. Its two flags tell whether descendant semantics
 * are merged into this node or cleared by it, and applySemantics runs the stored function on the
 * receiver. mergeDescendants and properties are non-final and can be reassigned after
 * construction, but clearingSemantics cannot.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;

public final class DraggableNode extends Modifier.Node implements SemanticsModifierNode {
    public boolean mergeDescendants;
    public final boolean clearingSemantics;
    public Function1 properties;

    public DraggableNode(boolean mergeDescendants, boolean clearingSemantics, Function1 properties) {
        this.mergeDescendants = mergeDescendants;
        this.clearingSemantics = clearingSemantics;
        this.properties = properties;
    }

    @Override // com.bellavia.SemanticsModifierNode
    public final boolean getShouldMergeDescendantSemantics() {
        return this.mergeDescendants;
    }

    @Override // com.bellavia.SemanticsModifierNode
    public final boolean getShouldClearDescendantSemantics() {
        return this.clearingSemantics;
    }

    @Override // com.bellavia.SemanticsModifierNode
    public final void applySemantics(SemanticsPropertyReceiver semanticsScope) {
        // properties must be non-null here, or the call throws NullPointerException.
        this.properties.invoke(semanticsScope);
    }
}
