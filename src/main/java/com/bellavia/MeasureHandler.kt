/*
 * Declares a call that takes a NodeCoordinator, an ActionLambda and an explicit continuation, and
 * returns its result as Any?.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.compose.ui.node.NodeCoordinator
import kotlin.coroutines.jvm.internal.ContinuationImpl

public interface MeasureHandler : EmptyCallbacks {
  public fun awaitMeasure(
    coordinator: NodeCoordinator,
    block: ActionLambda,
    continuation: ContinuationImpl
  ): Any?
}
