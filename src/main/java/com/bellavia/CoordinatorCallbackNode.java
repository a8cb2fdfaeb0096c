/*
 * Modifier node that forwards each coordinator change to its callback. The callback must be set
 * before the first change, or the call throws NullPointerException.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.NodeCoordinator;

import kotlin.jvm.functions.Function1;

public final class CoordinatorCallbackNode extends Modifier.Node implements NodeCoordinatorListener {
    public Function1 callback;

    @Override
    public final void onCoordinatorChanged(NodeCoordinator nodeCoordinator) {
        this.callback.invoke(nodeCoordinator);
    }
}
