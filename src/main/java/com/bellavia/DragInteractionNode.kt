/*
 * A drag node that runs each drag through its DragStateHolder at user-input priority, and launches
 * the start and stop handlers as undispatched coroutines in the node's scope. drag wraps the delta
 * block in a DragSuspendLambda and hands it to state. The start and stop hooks launch only while
 * the node is attached and only when a non-default handler is set. startDragImmediately reports
 * the stored flag.
 */
package com.bellavia

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Drag node that forwards drag events to a [DragStateHolder]. */
class DragInteractionNode(
  canDrag: Function1<*, *>,
  enabled: Boolean,
  interactionSource: InteractionSink?,
  orientationLock: DragAxis?,
) : BaseDragNode(canDrag, enabled, interactionSource, orientationLock) {
  @JvmField
  var state: DragStateHolder? = null

  @JvmField
  var orientation: DragAxis? = null

  @JvmField
  var startImmediately: Boolean = false

  @JvmField
  var onDragStarted: Function3<*, *, *, *>? = null

  @JvmField
  var onDragStopped: Function3<*, *, *, *>? = null

  @JvmField
  var reverseDirection: Boolean = false

  /**
   * state must be set before any drag starts, or the !! throws.
   */
  override fun drag(forEachDelta: DragDeltaBlock, continuation: DragContinuation): Any? {
    val result = state!!.drag(
      InputPriority.UserInput,
      DragSuspendLambda(6, forEachDelta, this, null),
      continuation,
    )
    // The suspended marker is passed back so the caller suspends too; any other result is reported
    // as Unit.
    if (result === COROUTINE_SUSPENDED) {
      return result
    }
    return Unit
  }

  override fun onDragStart(startedPosition: Long) {
    // When onDragStarted is still the default handler there is nothing to run, so no coroutine is
    // launched.
    if (isAttached && onDragStarted != DefaultDragHandlers.ON_START) {
      CoroutineLaunchers.launchWithDefaults(
        nodeScope(),
        null,
        LaunchStart.UNDISPATCHED,
        DragStartedLambda(this, startedPosition, null),
        1,
      )
    }
  }

  override fun onDragStop(event: DragStoppedEvent) {
    if (isAttached && onDragStopped != DefaultDragHandlers.ON_STOP) {
      CoroutineLaunchers.launchWithDefaults(
        nodeScope(),
        null,
        LaunchStart.UNDISPATCHED,
        DragSuspendLambda(7, this, event, null),
        1,
      )
    }
  }

  override fun startDragImmediately(): Boolean {
    return startImmediately
  }
}
