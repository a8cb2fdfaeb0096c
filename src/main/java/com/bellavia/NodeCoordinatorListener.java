/*
 * Delegatable node that receives a NodeCoordinator through a single callback.
 */
package com.bellavia;

import androidx.compose.ui.node.DelegatableNode;

import androidx.compose.ui.node.NodeCoordinator;

public interface NodeCoordinatorListener extends DelegatableNode {
    void onCoordinatorChanged(NodeCoordinator coordinator);
}
