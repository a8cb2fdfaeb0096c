package com.bellavia;

import androidx.compose.ui.node.OwnerScope;

public final class OwnerScopeAdapter implements OwnerScope {
    public final LayoutAwareNode owner;

    public OwnerScopeAdapter(LayoutAwareNode layoutAwareNode) {
        this.owner = layoutAwareNode;
    }

    /**
     * The owner must be a ModifierNode3, or the cast throws. The result follows the node's
     * attached flag.
     */
    @Override
    public final boolean M() {
        return ((ModifierNode3) this.owner).node.isAttached;
    }
}
