/*
 * Starts two coroutines in the caller's scope: first a LayoutTask over owner, coordinator and
 * action, then a Continuation2 over owner and layoutState.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import androidx.compose.ui.node.NodeCoordinator
import kotlinx.coroutines.launch

class NodeCoordinatorEffect(
    val owner: LayoutOwner,
    val coordinator: NodeCoordinator?,
    val action: ActionLambda?,
    val layoutState: LayoutState2
) {

    suspend fun invoke(scope: CoroutineScope2): Any? {
        // The trailing 3 marks context and start as defaulted
        scope.launch(block = LayoutTask(owner, coordinator, action, null, 16))
        // Only this second Job is returned; the first one is not kept.
        return scope.launch(block = Continuation2(8, owner, layoutState, null))
    }
}
