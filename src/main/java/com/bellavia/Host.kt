/*
 * Abstract base for a clickable, optionally focusable Compose modifier node that turns pointer,
 * gesture and key input into press and hover interactions on interactionSource and calls onClick.
 * Pointer events go through onPointerEvent, gestures through onGestureEvent and keys through
 * onKeyEvent. These paths use startPress, releasePress and cancelPress or emit directly, while the
 * press, hover and held-key fields record what was emitted but not yet ended. Indication, the
 * focus-change node and a subclass pointer node are delegated lazily and dropped on detach or when
 * updateCommon changes inputs. disposeInteractions ends every open interaction and runs before a
 * source is swapped.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import androidx.compose.ui.Modifier.Node as ModifierNode
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewConfiguration
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isEnter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job as LaunchedJob

abstract class Host(
    var interactionSource: InteractionEmitter?,
    var defaultIndication: IndicationNodeFactory?,
    var focusable: Boolean,
    var clickable: Boolean,
    var onClickLabel: String?,
    var role: Role?,
    var onClick: () -> Unit
) : ComposeWrapperBase(),
    PointerInputNode,
    KeyInputNode,
    SemanticsNode,
    TraversableNode,
    CompositionLocalConsumer,
    ObserverNode,
    GestureInputNode {

    /**
     * Read from LocalIndication in onObservedReadsChanged, and only while focusable; it becomes
     * null when the local's value is not an IndicationNodeFactory.
     */
    var localIndicationNodeFactory: IndicationNodeFactory? = null

    /**
     * Node from createPointerInputNode, delegated on the first pointer event that gets a non-null
     * one, then handed every later pointer event and cancel.
     */
    var pointerInputNode: ClassifierFlow? = null

    /**
     * Node made by the chosen indication factory and delegated to; null until
     * initializeIndicationIfNeeded finds a factory, and reset to null on detach or when
     * updateCommon rebuilds it.
     */
    var indicationNode: ModifierNode? = null

    /**
     * Press of the path called with fromPointer false; startPress, releasePress and cancelPress
     * store, release and cancel it for that path.
     */
    var pressInteraction: ExtendedEvent? = null

    /**
     * Hover enter that was emitted with no exit yet; while it is set, no second enter is emitted.
     */
    var hoverInteraction: HoverEnter? = null

    /**
     * Press of the fromPointer true path, which onGestureEvent uses; kept apart from
     * pressInteraction so each path ends only its own press.
     */
    var pendingPressInteraction: ExtendedEvent? = null

    /**
     * Made on the first gesture event while clickable; its down field holds the pointer change
     * that started the current press.
     */
    var pressGesture: PressGestureDetector? = null

    /**
     * Job from startPress that waits the tap timeout before emitting; while it is active,
     * releasePress and cancelPress act on the job instead of on a stored press.
     */
    var delayJob: LaunchedJob? = null

    /**
     * Delegated only while clickable, from onAttach or updateCommon, and given the current source
     * whenever one is created or replaced.
     */
    val focusChangeNode = FocusChangeNode(interactionSource, 0, ::onFocusChange)

    // Press interactions of keys currently held down, keyed by key code
    val currentKeyPressInteractions = LongKeyMap<ExtendedEvent>(6)

    // Center of the node's bounds, as a packed float offset
    var centerOffset = 0L

    /**
     * Source as last supplied by the constructor or updateCommon; interactionSource can differ
     * when initializeIndicationIfNeeded made its own, and a null here tells onDetach to drop that
     * one.
     */
    var previousInteractionSource: InteractionEmitter? = interactionSource

    // True while no interaction source was supplied, so indication is created lazily
    var interactionSourceMissing = previousInteractionSource == null

    /**
     * Every Host reports the same companion key, so an ancestor traversal by that key matches any
     * Host.
     */
    final override val traverseKey: Any = TraverseKey

    /**
     * Gaining focus creates the indication if it is missing; losing focus does nothing here.
     */
    private fun onFocusChange(isFocused: Boolean) {
        if (isFocused) {
            initializeIndicationIfNeeded()
        }
    }

    /**
     * Semantics of descendants are merged into this node's.
     */
    final override val shouldMergeDescendantSemantics: Boolean
        get() = true

    /**
     * Reading LocalIndication inside observeReads makes this run again when that local changes;
     * the new factory reaches indicationNode only when that node is rebuilt, since an existing
     * node is kept.
     */
    final override fun onObservedReadsChanged() {
        if (focusable) {
            observeReads(this) {
                localIndicationNodeFactory = currentValueOf(this, LocalIndication) as? IndicationNodeFactory
            }
        }
    }

    final override val shouldAutoInvalidate: Boolean
        get() = false

    /**
     * No key event is handled in the pre-event pass; all handling is in onKeyEvent.
     */
    final override fun onPreKeyEvent(event: KeyEvent): Boolean = false

    /**
     * Observed reads run first so a focusable node has its local factory before indication is
     * built; with no supplied source, indication waits for the first input or focus.
     */
    final override fun onAttach() {
        onObservedReadsChanged()
        if (!interactionSourceMissing) {
            initializeIndicationIfNeeded()
        }
        if (clickable) {
            delegate(focusChangeNode)
        }
    }

    /**
     * Open interactions are ended first, while interactionSource still points at the emitter they
     * were sent to; an emitter the node made itself is then dropped, and indication is undelegated
     * so the next attach builds a new one.
     */
    final override fun onDetach() {
        disposeInteractions()
        if (previousInteractionSource == null) {
            interactionSource = null
        }
        val node = indicationNode
        if (node != null) {
            undelegate(node)
        }
        indicationNode = null
    }

    final override fun onKeyEvent(event: KeyEvent): Boolean {
        initializeIndicationIfNeeded()
        val key = KeyEvents.key(event)
        val enabled = clickable
        val keyPresses = currentKeyPressInteractions
        // This branch needs clickable, type value 2 and an enter key; it records at most one press
        // per key code, so a repeat for a held key starts nothing new, and the event counts as
        // handled if a press started or onClickKeyDownEvent returned true.
        if (enabled && KeyEvents.type(event) == 2 && event.isEnter) {
            val started: Boolean
            if (!keyPresses.containsKey(key)) {
                val press = ExtendedEvent(centerOffset)
                keyPresses.set(key, press)
                if (interactionSource != null) {
                    // The emit re-reads interactionSource when the coroutine runs, so a source
                    // cleared in the meantime receives nothing.
                    coroutineScope.launch { interactionSource?.emit(press) }
                }
                started = true
            } else {
                started = false
            }
            // onClickKeyDownEvent is called on every qualifying event, before started is checked,
            // so repeats for a held key reach it too.
            if (!onClickKeyDownEvent(event) && !started) {
                return false
            }
        } else {
            if (!clickable || KeyEvents.type(event) != 1 || !event.isEnter) {
                return false
            }
            // Only a key with a recorded press counts; with no matching press the event returns
            // false and onClickKeyUpEvent is not called.
            val press = keyPresses.remove(key)
            if (press != null) {
                if (interactionSource != null) {
                    coroutineScope.launch { interactionSource?.emit(PressRelease(press)) }
                }
                onClickKeyUpEvent(event)
            }
            if (press == null) {
                return false
            }
        }
        return true
    }

    open fun applyAdditionalSemantics(receiver: SemanticsReceiver) {}

    override fun onPointerEvent(pointerEvent: PointerEventData, pass: PassType, bounds: Long) {
        // bounds packs two ints, high and low; each is halved with an arithmetic shift and put
        // back in place, so 200 and 101 become 100 and 50, and the halves are then stored as raw
        // float bits in centerOffset for key presses.
        val center = (bounds shr 33 shl 32) or ((bounds shl 32 shr 33) and 0xffffffffL)
        centerOffset = ((center shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
            ((center and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
        initializeIndicationIfNeeded()
        // Hover is tracked only on the Main pass while clickable; the event type that emits
        // HoverEnter does so only with no open enter, and the one that emits HoverExit only with
        // one open.
        if (clickable && pass == PassType.Main) {
            val type = pointerEvent.type
            if (type == 4) {
                coroutineScope.launch {
                    val source = interactionSource
                    if (source != null && hoverInteraction == null) {
                        val enter = HoverEnter()
                        source.emit(enter)
                        // The enter is stored only after emit returns, inside the coroutine, so
                        // hoverInteraction is still null until then.
                        hoverInteraction = enter
                    }
                }
            } else if (type == 5) {
                coroutineScope.launch {
                    val source = interactionSource
                    val enter = hoverInteraction
                    if (source != null && enter != null) {
                        source.emit(HoverExit(enter))
                        hoverInteraction = null
                    }
                }
            }
        }
        // If the subclass returns null, creation is tried again on the next event; once the node
        // exists it gets events on every pass.
        if (pointerInputNode == null) {
            val node = createPointerInputNode()
            if (node != null) {
                delegate(node)
                pointerInputNode = node
            }
        }
        pointerInputNode?.onPointerEvent(pointerEvent, pass, bounds)
    }

    abstract fun createPointerInputNode(): ClassifierFlow?

    override fun onCancelPointerInput() {
        val source = interactionSource
        if (source != null) {
            val hover = hoverInteraction
            if (hover != null) {
                source.tryEmit(HoverExit(hover))
            }
        }
        hoverInteraction = null
        pointerInputNode?.onCancelPointerInput()
    }

    /**
     * A press is delayed when any Compose ancestor has the scrollable container key, one match
     * being enough, or else when a ViewGroup above the host view returns true from
     * shouldDelayChildPressedState; the walk stops at the first parent that is not a ViewGroup.
     */
    fun shouldDelayPress(): Boolean {
        var inScrollableContainer = false
        traverseAncestors(this, ScrollableContainerNode.TraverseKey) {
            inScrollableContainer = true
            false
        }
        if (!inScrollableContainer) {
            var parent: ViewParent? = requireView(this).parent
            while (parent != null && parent is ViewGroup) {
                if (parent.shouldDelayChildPressedState()) {
                    return true
                }
                parent = parent.parent
            }
            return false
        }
        return true
    }

    /**
     * Ends open interactions with tryEmit, which needs no coroutine, so it can run from onDetach
     * and updateCommon; fields and the key map are cleared even with no source, when nothing is
     * emitted.
     */
    fun disposeInteractions() {
        val source = interactionSource
        val keyPresses = currentKeyPressInteractions
        if (source != null) {
            val press = pressInteraction
            if (press != null) {
                source.tryEmit(PressCancel(press))
            }
            val pending = pendingPressInteraction
            if (pending != null) {
                source.tryEmit(PressCancel(pending))
            }
            val hover = hoverInteraction
            if (hover != null) {
                source.tryEmit(HoverExit(hover))
            }
            // Cancel every held key press, walking the map's groups of eight slots
            val values = keyPresses.values
            val metadata = keyPresses.metadata
            // metadata holds one Long per group of eight slot bytes; lastGroup is its size minus
            // two, and a negative value means there is nothing to scan.
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // A group is skipped only when every byte has its high bit set and its lowest
                    // bit clear; any other group has its slots scanned.
                    if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                        // Groups before lastGroup scan 8 slots and lastGroup scans 7: with
                        // lastGroup 1, group 0 reads values 0 to 7 and group 1 reads values 8 to
                        // 14, then the loop stops.
                        val count = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until count) {
                            // A slot byte below 128 marks a slot whose value is read and
                            // cancelled; the shift then brings the next slot's byte down.
                            if ((slots and 0xffL) < 128L) {
                                val keyPress = values[(group shl 3) + slot] as ExtendedEvent
                                source.tryEmit(PressCancel(keyPress))
                            }
                            slots = slots shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
        }
        pressInteraction = null
        pendingPressInteraction = null
        hoverInteraction = null
        keyPresses.clear()
    }

    /**
     * While a delayed press is still waiting, cancelling its job means that press is never
     * emitted, so no cancel is sent. Otherwise a PressCancel for the given path's press is emitted
     * in a coroutine, with a hook on the scope's job completion that tryEmits the same cancel; the
     * coroutine disposes the hook after its emit. The path's field is cleared only when a source
     * exists.
     */
    fun cancelPress(fromPointer: Boolean) {
        val source = interactionSource
        if (source != null) {
            val job = delayJob
            if (job != null && job.isActive) {
                delayJob?.cancel(null)
            } else {
                val press = if (fromPointer) pendingPressInteraction else pressInteraction
                if (press != null) {
                    val cancel = PressCancel(press)
                    val parentJob = coroutineScope.coroutineContext.get(JobKey) as ParentJob?
                    val handle = parentJob?.invokeOnCompletion { source.tryEmit(cancel) }
                    coroutineScope.launch {
                        source.emit(cancel)
                        handle?.dispose()
                    }
                }
            }
            if (fromPointer) {
                pendingPressInteraction = null
                return
            }
            pressInteraction = null
        }
    }

    /**
     * A release during the tap-timeout wait cancels the wait and emits a new press and its release
     * together at offset, so a quick tap still shows both; otherwise the stored press of the given
     * path is released. Fields change only when a source exists.
     */
    fun releasePress(offset: Long, fromPointer: Boolean) {
        val source = interactionSource
        if (source != null) {
            val job = delayJob
            if (job != null && job.isActive) {
                job.cancel(null)
                coroutineScope.launch {
                    val press = ExtendedEvent(offset)
                    source.emit(press)
                    source.emit(PressRelease(press))
                }
            } else {
                val press = if (fromPointer) pendingPressInteraction else pressInteraction
                if (press != null) {
                    coroutineScope.launch { source.emit(PressRelease(press)) }
                }
            }
            if (fromPointer) {
                pendingPressInteraction = null
                return
            }
            pressInteraction = null
        }
    }

    /**
     * With no source nothing is started or stored. When shouldDelayPress is true, the press is
     * emitted and stored for its path only after the tap timeout, inside delayJob; otherwise it is
     * stored at once and its emit is launched.
     */
    fun startPress(offset: Long, fromPointer: Boolean) {
        val source = interactionSource
        if (source != null) {
            val press = ExtendedEvent(offset)
            if (shouldDelayPress()) {
                delayJob = coroutineScope.launch {
                    delay(ViewConfiguration.getTapTimeout().toLong())
                    source.emit(press)
                    if (fromPointer) pendingPressInteraction = press else pressInteraction = press
                }
                return
            }
            if (fromPointer) {
                pendingPressInteraction = press
            } else {
                pressInteraction = press
            }
            coroutineScope.launch { source.emit(press) }
            return
        }
    }

    /**
     * A focusable node uses the factory from LocalIndication and any other uses defaultIndication;
     * with neither, nothing happens and a later call tries again. With no source an
     * InteractionEmitterImpl is made, which previousInteractionSource does not record, and the
     * focus node is pointed at it before the indication node is made.
     */
    fun initializeIndicationIfNeeded() {
        if (indicationNode == null) {
            val factory = if (focusable) localIndicationNodeFactory else defaultIndication
            if (factory != null) {
                if (interactionSource == null) {
                    interactionSource = InteractionEmitterImpl()
                }
                focusChangeNode.update(interactionSource)
                val source = interactionSource!!
                val node = factory.create(source)
                delegate(node)
                indicationNode = node
            }
        }
    }

    open fun resetPointerInputHandler() {}

    abstract fun onClickKeyDownEvent(event: KeyEvent): Boolean

    abstract fun onClickKeyUpEvent(event: KeyEvent)

    fun updateCommon(
        interactionSource: InteractionEmitter?,
        defaultIndication: IndicationNodeFactory?,
        focusable: Boolean,
        clickable: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit
    ) {
        var invalidateIndication: Boolean
        // Compares with previousInteractionSource, not interactionSource, so an emitter made
        // internally is kept while the caller keeps passing null; a changed source ends open
        // interactions on the old one before it is replaced.
        if (previousInteractionSource != interactionSource) {
            disposeInteractions()
            previousInteractionSource = interactionSource
            this.interactionSource = interactionSource
            invalidateIndication = true
        } else {
            invalidateIndication = false
        }
        if (this.defaultIndication != defaultIndication) {
            this.defaultIndication = defaultIndication
            invalidateIndication = true
        }
        if (this.focusable != focusable) {
            this.focusable = focusable
            if (focusable) {
                onObservedReadsChanged()
            }
            invalidateIndication = true
        }
        val focusNode = focusChangeNode
        // Turning clickable off undelegates the focus node and ends open interactions; a change to
        // clickable, label or role invalidates semantics.
        if (this.clickable != clickable) {
            if (clickable) {
                delegate(focusNode)
            } else {
                undelegate(focusNode)
                disposeInteractions()
            }
            invalidateSemantics(this)
            this.clickable = clickable
        }
        if (this.onClickLabel != onClickLabel) {
            this.onClickLabel = onClickLabel
            invalidateSemantics(this)
        }
        if (this.role != role) {
            this.role = role
            invalidateSemantics(this)
        }
        // Replaced without invalidating semantics because the OnClick action reads this field when
        // it runs, so it always calls the newest lambda.
        this.onClick = onClick
        val sourceMissing = previousInteractionSource == null
        // A source going from missing to supplied forces an indication build when none exists yet.
        if (interactionSourceMissing != sourceMissing) {
            interactionSourceMissing = sourceMissing
            if (!sourceMissing && indicationNode == null) {
                invalidateIndication = true
            }
        }
        // A rebuild happens only if an indication exists or a source is supplied; with neither it
        // stays lazy until the next input or focus.
        if (invalidateIndication) {
            val node = indicationNode
            if (node != null || !interactionSourceMissing) {
                if (node != null) {
                    undelegate(node)
                }
                indicationNode = null
                initializeIndicationIfNeeded()
            }
        }
        // The focus node always gets the current source, which may be an internally made emitter.
        focusNode.update(this.interactionSource)
    }

    final override fun onGestureCancel() {
        pressGesture?.cancel()
    }

    /**
     * The OnClick action is set even when not clickable, next to Disabled, and it calls onClick
     * and returns true; focus semantics come from the focus node only while clickable.
     */
    final override fun applySemantics(receiver: SemanticsReceiver) {
        val currentRole = role
        if (currentRole != null) {
            receiver.role = currentRole
        }
        receiver.set(SemanticsActions.OnClick, LabeledAction(onClickLabel) {
            onClick()
            true
        })
        if (clickable) {
            focusChangeNode.applySemantics(receiver)
        } else {
            receiver.set(SemanticsProperties.Disabled, Unit)
        }
        applyAdditionalSemantics(receiver)
    }

    /**
     * Does nothing unless clickable; onClick is read once per event, and the detector is made on
     * first use.
     */
    final override fun onGestureEvent(event: GestureEvent, pass: PassType) {
        val changes = event.changes as ArrayList<PointerChange>
        initializeIndicationIfNeeded()
        if (clickable) {
            if (pressGesture == null) {
                pressGesture = PressGestureDetector(this, 5)
            }
            val gesture = pressGesture
            if (gesture != null) {
                val onClick = onClick
                val node = gesture.node as Host
                if (pass == PassType.Main) {
                    val down = gesture.down as PointerChange?
                    if (down != null) {
                        val downPosition = down.position
                        val size = changes.size
                        for (index in 0 until size) {
                            val change = changes[index]
                            if (change.previousPressed && change.pressed) {
                                // Still held: cancel once the first pointer moves past the touch slop
                                val movement = OffsetMath.minus(changes[0].position, downPosition)
                                val touchSlop = (currentValueOf(node, CompositionLocals.LocalViewConfiguration) as ViewConfig).touchSlop
                                if (Math.abs(OffsetMath.distance(movement)) > touchSlop) {
                                    gesture.cancel()
                                    return
                                }
                                return
                            }
                        }
                        val size1 = changes.size
                        var index = 0
                        while (index < size1) {
                            val change = changes[index]
                            // An unconsumed lift is skipped; the first change that is anything
                            // else ends the event, cancelling the press if any change in the list
                            // was consumed, and if all are unconsumed lifts it is a click.
                            if (!change.isConsumed && change.previousPressed && !change.pressed) {
                                index++
                                continue
                            }
                            val size2 = changes.size
                            for (other in 0 until size2) {
                                if (changes[other].isConsumed) {
                                    gesture.cancel()
                                    return
                                }
                            }
                            return
                        }
                        // Every pointer was lifted without being consumed: this is a click
                        changes[0].isConsumed = true
                        // The release uses the down position, not where the pointer lifted.
                        node.releasePress(downPosition, true)
                        onClick.invoke()
                        gesture.down = null
                        return
                    }
                    // With no down recorded, the first change that just went down starts a press,
                    // but the first change in the list, not necessarily that one, becomes down and
                    // is consumed.
                    val size = changes.size
                    for (index in 0 until size) {
                        val change = changes[index]
                        if (!change.previousPressed && change.pressed) {
                            val first = changes[0]
                            gesture.down = first
                            node.startPress(first.position, true)
                            first.isConsumed = true
                            return
                        }
                    }
                } else if (pass == PassType.Final && gesture.down as PointerChange? != null) {
                    val size = changes.size
                    for (index in 0 until size) {
                        val change = changes[index]
                        if (change.isConsumed && change != gesture.down as PointerChange?) {
                            gesture.cancel()
                            return
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * One key object for all Host instances, returned by traverseKey.
         */
        @JvmField
        val TraverseKey = TraverseKeyMarker()
    }
}
