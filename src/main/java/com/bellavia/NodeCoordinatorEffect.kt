package com.bellavia

import androidx.compose.ui.node.NodeCoordinator

class NodeCoordinatorEffect(
    val owner: LayoutOwner,
    val coordinator: NodeCoordinator?,
    val action: ActionLambda?,
    val layoutState: LayoutState2
) {

    suspend fun invoke(scope: CoroutineScope2): Any? {
        // The trailing 3 marks context and start as defaulted
        CoroutineLauncher.launch(scope, null, null, LayoutTask(owner, coordinator, action, null, 16), 3)
        return CoroutineLauncher.launch(scope, null, null, Continuation2(8, owner, layoutState, null), 3)
    }
}
