package com.bellavia;

import androidx.compose.ui.node.NodeCoordinator;

/**
 * Called with the coordinator whenever it changes.
 */
public interface NodeCoordinatorListener extends EmptyCallbacks {
    void onCoordinatorChanged(NodeCoordinator coordinator);
}
