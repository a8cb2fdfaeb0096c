/*
 * A bound function reference whose invoke switches on actionIndex to run one of many unrelated
 * actions on the bound receiver. Each branch casts the receiver to the type it expects and returns
 * Unit, a Boolean, a nullable session wrapper or a state read. Several branches update a state
 * holder with a compare-and-set retry loop so that a concurrent write is not lost. Others post
 * values, launch a coroutine, show a dialog or test the current thread. Branch 12 delivers focus
 * events, then resets focus and clears two node sets in that order. Any index outside 0 to 22 runs
 * the leave-dialog branch.
 */
package com.bellavia

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.compose.ui.node.LayoutNode
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Ссылка на функцию, которая по индексу actionIndex выполняет одно из действий над связанным получателем
 */
public class OrderActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    public val actionIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * A receiver of the wrong type throws only when invoke runs, not at construction; branches 8
     * to 10 never read receiver.
     */
    override fun invoke() =
        @Suppress("NAME_SHADOWING")
        when (actionIndex) {
            0 -> {
                val receiver = receiver as CounterViewModel

                val state = receiver.counterState
                // Retry until no other writer changed the value between the read and the set. The
                // new count is count+1 clamped to 1..maxCount, so count 5 with maxCount 5 stays 5.
                // A null state stays null, and coerceIn throws if maxCount is below 1.
                while (true) {
                    val current = state.value
                    val counter = current as CounterState?
                    if (state.compareAndSet(
                            current,
                            if (counter != null) CounterState.copyWith(counter, (counter.count + 1).coerceIn(1, counter.maxCount), false, 95) else null,
                        )
                    ) {
                        break
                    }
                }
                Unit
            }
            1 -> {
                val receiver = receiver as CounterViewModel

                val state = receiver.counterState
                // Same loop counting down; the clamp keeps the count at 1 or more, so count 1
                // stays 1.
                while (true) {
                    val current = state.value
                    val counter = current as CounterState?
                    if (state.compareAndSet(
                            current,
                            if (counter != null) CounterState.copyWith(counter, (counter.count - 1).coerceIn(1, counter.maxCount), false, 95) else null,
                        )
                    ) {
                        break
                    }
                }
                Unit
            }
            2 -> {
                val receiver = receiver as SessionViewModel

                val store = receiver.sessionStore
                // The session key is written only when it does not already read Started, a missing
                // value included, so repeating the action leaves the store unchanged.
                if (store.getString("AmeliaSession") != "Started") {
                    store.putString("AmeliaSession", "Started")
                }
                val state = receiver.uiState
                while (true) {
                    val current = state.value
                    // Unlike the counter branches, this cast is to non-null SessionUiState, so a
                    // null value throws.
                    val uiState = current as SessionUiState
                    if (state.compareAndSet(current, SessionUiState.copyWith(uiState, null, false, null, false, null, null, false, null, 895))) {
                        break
                    }
                }
                Unit
            }
            3 -> {
                val receiver = receiver as SessionViewModel

                val state = receiver.uiState
                while (true) {
                    val current = state.value
                    val uiState = current as SessionUiState
                    // Same reset as branch 2, with a different final argument and without touching
                    // the store.
                    if (state.compareAndSet(current, SessionUiState.copyWith(uiState, null, false, null, false, null, null, false, null, 767))) {
                        break
                    }
                }
                Unit
            }
            4 -> {
                val receiver = receiver as View

                // On API 30 and above, ContentCaptureApi30.enableContentCapture runs on the view
                // first. From API 29 a session, if one exists, is wrapped together with the view.
                // Below 29, or when there is no session, the result is null.
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 30) {
                    ContentCaptureApi30.enableContentCapture(receiver)
                }
                if (sdk >= 29) {
                    val session: ContentCaptureSession? = ContentCaptureApi29.getSession(receiver)
                    if (session != null) ContentCaptureSessionWrapper(session, receiver) else null
                } else {
                    null
                }
            }
            5 -> {
                val receiver = receiver as ActionHandler

                receiver.handle()
                Unit
            }
            6 -> {
                // Branches 5 and 6 do the same thing.
                val receiver = receiver as ActionHandler

                receiver.handle()
                Unit
            }
            7 -> {
                val receiver = receiver as TaskViewModel

                // The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared; invoke returns without waiting for it.
                receiver.viewModelScope.launch(block = TaskViewModelJob(receiver, null, 1))
                Unit
            }
            8 -> {
                val thread = Thread.currentThread()

                // Branches 8 and 9 return StringMatcher.contains for the current thread's name
                // against their own prefix, with false passed through.
                StringMatcher.contains(thread.name, "Firebase Background Thread #", false)
            }
            9 -> {
                val thread = Thread.currentThread()

                StringMatcher.contains(thread.name, "Firebase Blocking Thread #", false)
            }
            10 -> {
                // True only when called off the main thread.
                Looper.getMainLooper().isCurrentThread().not()
            }
            11 -> {
                val receiver = receiver as LifecycleTracker

                receiver.trackLifecycle()
            }
            12 -> {
                val receiver = receiver as FocusInvalidator

                val targetNodes = receiver.targetNodes
                val eventNodes = receiver.eventNodes
                val focusController = receiver.focusController
                // With no active target, every node still in eventNodes gets Inactive. With an
                // attached target, nodes on its ancestor path are notified first and only the
                // remainder get Inactive. A detached target skips both walks but still reaches the
                // reset and clearing at the end.
                val activeTarget = focusController.activeTarget()
                if (activeTarget == null) {
                    // Walk the packed set slot by slot and deactivate every stored event node
                    val elements = eventNodes.elements
                    val metadata = eventNodes.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Each metadata long covers eight slots, one byte per slot; groups for
                            // which this test equals the mask are skipped without reading their
                            // bytes.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for groups before lastIndex and 7 at lastIndex: for i
                                // == lastIndex, (0).inv() is -1, and -1 ushr 31 is 1.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    // A byte below 128 marks a filled slot whose element is at
                                    // index i*8+j; the shift moves the next slot's byte into the
                                    // low bits.
                                    slot = slot shr 8
                                }
                                // A short count means the final group was just processed, so the
                                // walk stops; the check on i below ends the walk when that group
                                // is skipped.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (activeTarget.isAttached) {
                    // The target is invalidated only if it was queued in targetNodes.
                    if (targetNodes.contains(activeTarget)) {
                        activeTarget.invalidateFocus()
                    }
                    // Read once, this state goes to every event node reached before a second focus
                    // target is passed.
                    val focusState = activeTarget.focusState()
                    // This checks the target's modifier node, which may be detached even though
                    // the target passed isAttached.
                    if (!activeTarget.node.isAttached) {
                        Errors.illegalState("visitAncestors called on an unattached node")
                    }
                    // Notify the event nodes on the ancestor path, counting focus targets passed on the way
                    var current: ChainNode? = activeTarget.node
                    var node: LayoutNode? = NodeLookup.requireLayoutNode(activeTarget)
                    var focusTargetCount = 0
                    while (node != null) {
                        // A layout node's chain is walked only if its aggregate kind set has any
                        // 0x1400 bit; current then climbs through parents within that chain.
                        if ((node.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
                            while (current != null) {
                                val kindSet = current.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        // Nodes with the 0x400 bit raise focusTargetCount. An
                                        // event node reached while the count is 0 or 1 gets
                                        // focusState, and one reached past two such nodes gets
                                        // ActiveParent.
                                        focusTargetCount++
                                    }
                                    if (current is FocusEventNode && eventNodes.contains(current)) {
                                        if (focusTargetCount <= 1) {
                                            current.onFocusEvent(focusState)
                                        } else {
                                            current.onFocusEvent(FocusStatus.ActiveParent)
                                        }
                                        // Removing the node marks it handled, so the sweep below
                                        // does not also send it Inactive.
                                        eventNodes.remove(current)
                                    }
                                }
                                current = current.parent
                            }
                        }
                        // Step to the parent layout node and restart at its chain's tail; the walk
                        // ends when there is no parent left.
                        node = node.parent
                        current = node?.nodes?.tail
                    }
                    // Deactivate the event nodes that were not reached above
                    val elements = eventNodes.elements
                    val metadata = eventNodes.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Same group walk as in the no-target case, now over only the
                                // nodes not reached on the ancestor path.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // Focus is reset when no target remains active or the root target reports
                // Inactive.
                if (focusController.activeTarget() == null || focusController.rootTarget.focusState() == FocusStatus.Inactive) {
                    focusController.resetFocus()
                }
                // Both sets are emptied and invalidationScheduled is cleared only after all events
                // have been sent.
                targetNodes.clear()
                eventNodes.clear()
                receiver.invalidationScheduled = false
                Unit
            }
            13 -> {
                val receiver = receiver as StateOwner

                StateReader.read(receiver.state)
            }
            14 -> {
                val receiver = receiver as CancelHandle

                receiver.cancel()
                Unit
            }
            15 -> {
                val receiver = receiver as ReleaseHandle

                receiver.release()
                Unit
            }
            16 -> {
                val receiver = receiver as SheetController

                // Branch 16 posts true; branches 17 and 18 both post false.
                receiver.isVisible.post(true)
                Unit
            }
            17 -> {
                val receiver = receiver as SheetController

                receiver.isVisible.post(false)
                Unit
            }
            18 -> {
                val receiver = receiver as SheetController

                receiver.isVisible.post(false)
                Unit
            }
            19 -> {
                val receiver = receiver as ScanFlowViewModel

                // Set isProcessing to true by compare-and-set retry before posting the event;
                // branch 20 posts its event without touching the flag.
                val processing = receiver.isProcessing
                while (true) {
                    val current = processing.value
                    if (processing.compareAndSet(current, true)) {
                        break
                    }
                }
                val event = ScanEvent(6)
                receiver.events.post(event)
                Unit
            }
            20 -> {
                val receiver = receiver as ScanFlowViewModel

                val event = ScanEvent(7)
                receiver.events.post(event)
                Unit
            }
            21 -> {
                val receiver = receiver as BottomNavHost

                // Passes the host and the SCAN tab to BottomNavigation.selectTab.
                BottomNavigation.selectTab(receiver, BottomNavTab.SCAN)
                Unit
            }
            22 -> {
                val receiver = receiver as ClosableSession

                receiver.onClosed()
                Unit
            }
            else -> {
                // Builds four StringResourceHolder values and a LeaveConfirmAction bound to the
                // receiver, then places them in fixed DialogState positions and shows the dialog;
                // the trailing numbers are passed as given.
                val receiver = receiver as LeaveConfirmationViewModel

                val dialogs = receiver.dialogs
                val title = StringResourceHolder(com.bellavia.ordering.R.string.chipotle_u_dialog_leave_title, null, null, 30)
                val message = StringResourceHolder(com.bellavia.ordering.R.string.chipotle_u_dialog_leave_message, null, null, 30)
                val cancel = StringResourceHolder(com.bellavia.ordering.R.string.cancel, null, null, 30)
                val confirm = StringResourceHolder(com.bellavia.ordering.R.string.yes, null, null, 30)
                val confirmAction = LeaveConfirmAction(receiver, 0)
                dialogs.show(
                    DialogState(
                        null, title, null, message, null, null, null, confirm, null, cancel, null, true, confirmAction,
                        null, 0, 511349,
                    ),
                )
                Unit
            }
        }
}
