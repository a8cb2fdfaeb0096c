package com.bellavia;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.OwnerScope;

public final class OwnerScopeAdapter implements OwnerScope {
    public final LayoutAwareNode owner;

    public OwnerScopeAdapter(LayoutAwareNode layoutAwareNode) {
        this.owner = layoutAwareNode;
    }

    /**
     * The owner must be a Modifier.Node, or the cast throws. The result follows the node's
     * attached flag.
     */
    @Override
    public final boolean M() {
        return ((Modifier.Node) this.owner).getNode().isAttached();
    }
}
