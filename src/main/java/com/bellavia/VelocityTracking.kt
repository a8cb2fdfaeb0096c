/*
 * Tracks a drag along the node's orientation. addPointerPosition adds the node's own movement in
 * root coordinates to accumulatedOffset, feeds the velocity tracker, and dispatches a DragDelta
 * averaged over the last three pointer offsets. onDragStop creates the tracker, resets the offset,
 * records a pointer sample and may dispatch a DragStart. resetCalculation, markDragged and
 * markReleased each reuse one cached holder and make it the current dragState.
 */
package com.bellavia

import androidx.compose.ui.input.pointer.util.VelocityTracker as WrappedDelegate
import java.util.ArrayList

class VelocityTracking(val node: ComposeScopeRecord) {
    /**
     * Created only in onDragStop. Until then, requireVelocityTracker throws.
     */
    var velocityTracker: WrappedDelegate? = null
    var activeTracker: ActionState? = null
    var flingState: MotionPhotoMetadata? = null
    var dragState: FlowUtils? = null
    var flingTracker: TimestampedSlot? = null
    var dragTracker: PositionedSlot? = null
    var axisOffset: AxisOffset? = null
    /**
     * yPoints acts as a ring buffer of at most three packed pointer offsets, with cursor marking
     * the next slot to overwrite.
     */
    val xPoints = ListBuilder2().also { it.assignments = ArrayList() }
    val yPoints = ListBuilder2().also { it.assignments = ArrayList() }

    // packed offset whose two coordinates are both NaN
    var lastTimestamp: Long = 9205357640488583168L
    /**
     * Sum of the node's own movement since the last onDragStop, passed along with each velocity
     * sample.
     */
    var accumulatedOffset: Long = 0

    /**
     * Reuses a single ActionState, resetting it to NotInitialized and not pending before making it
     * the current dragState.
     */
    fun resetCalculation() {
        val initialized = activeTracker ?: ActionState().also {
            it.model = TrackerStatus.NotInitialized
            it.pending = false
            activeTracker = it
        }
        initialized.model = TrackerStatus.NotInitialized
        initialized.pending = false
        dragState = initialized
    }

    /**
     * Reuses a single PositionedSlot and overwrites its input and value. It also zeroes the
     * caller's offset.
     */
    fun markDragged(change: PointerSample, position: Long, offset: AxisOffset) {
        val slot = dragTracker ?: PositionedSlot().also {
            it.input = null
            it.value = Long.MAX_VALUE
            dragTracker = it
        }
        slot.input = change
        slot.value = position
        offset.offset = 0L
        dragState = slot
    }

    fun requireVelocityTracker(): WrappedDelegate {
        return velocityTracker ?: throw IllegalArgumentException("Velocity Tracker not initialized.")
    }

    fun addPointerPosition(change: PointerSample, context: PointerContext, pointerOffset: Long) {
        // now is the node's origin in root coordinates. Adding the change since the previous call
        // keeps velocity relative to the screen when the node itself moves.
        val now = StateAction.coordinatesOf(node).toRoot(0L)
        // The first call after the NaN sentinel only records a position. Later calls add the
        // difference, so a node that moved from y=100 to y=90 adds -10.
        if (!MathUtils.equal(lastTimestamp, 9205357640488583168L)) {
            if (!MathUtils.equal(now, lastTimestamp)) {
                val diff = MathUtils.minus(now, lastTimestamp)
                accumulatedOffset = MathUtils.plus(accumulatedOffset, diff)
            }
        }
        lastTimestamp = now

        // orientation must already be set. The !! throws otherwise.
        val ksa1 = node.orientation!!
        val config = DragDefaults.config
        // Packed offsets keep x in the high 32 bits and y in the low 32 bits, so a vertical drag
        // reads the low half.
        val pixelsScrolled = if (ksa1 == ScrollAxis.Vertical)
            java.lang.Float.intBitsToFloat((pointerOffset and 0xFFFFFFFFL).toInt())
        else
            java.lang.Float.intBitsToFloat((pointerOffset shr 32).toInt())

        // Moves of 2.0 or less along the axis are ignored entirely, with no velocity sample and no
        // dispatch.
        if (Math.abs(pixelsScrolled) > 2.0f) {
            // Needs the tracker that onDragStop creates, so onDragStop must have run first.
            ProtoEncoder.trackPointer(requireVelocityTracker(), change, node.orientation, context, xPoints, accumulatedOffset)

            val list = yPoints
            val size = list.assignments
            // Once three entries exist, the slot at cursor is overwritten and cursor then wraps to
            // 0. With entries a, b, c, a fourth offset replaces a and a fifth replaces b.
            if (size.size == 3) {
                size[list.cursor++] = MathUtils(pointerOffset)
            } else {
                size.add(MathUtils(pointerOffset))
            }
            if (list.cursor == 3) list.cursor = 0

            val xs = ArrayList<Float>(size.size)
            for (i in 0 until size.size) {
                xs.add(java.lang.Float.intBitsToFloat((size[i].packed shr 32).toInt()))
            }
            // For example, offsets (0,3), (0,6) and (0,9) average to (0,6).
            val avgX = xs.average().toFloat()

            val ys = ArrayList<Float>(size.size)
            for (i in 0 until size.size) {
                ys.add(java.lang.Float.intBitsToFloat((size[i].packed and 0xFFFFFFFFL).toInt()))
            }
            val avgY = ys.average().toFloat()

            // Repacks the averages with x in the high half and y in the low half, using raw float
            // bits.
            val packed = (java.lang.Float.floatToRawIntBits(avgX).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(avgY).toLong() and 0xFFFFFFFFL)
            node.dispatch(DragDelta(packed, true))
        }
    }

    fun onDragStop(
        change: PointerSample,
        startChange: PointerSample,
        context: PointerContext,
        viewWidth: Long
    ) {
        if (velocityTracker == null) {
            velocityTracker = WrappedDelegate()
        }
        // Clears the node movement gathered so far before this sample is recorded.
        accumulatedOffset = 0L

        val tracker = requireVelocityTracker()
        ProtoEncoder.trackPointer(tracker, change, node.orientation, context, xPoints, accumulatedOffset)

        // The start pointer position minus viewWidth gives the offset carried by DragStart.
        val throwingCornerDirection = ProtoEncoder.pointerPosition(startChange, node.orientation, context)

        val width = MathUtils.minus(throwingCornerDirection, viewWidth)
        // startCheck is given StartRequest(1), and its result must be a Boolean or the cast
        // throws. When true, the current root position is stored so later calls measure node
        // movement from here.
        val state = node.startCheck.invoke(StartRequest(1)) as Boolean
        if (state) {
            lastTimestamp = StateAction.coordinatesOf(node).toRoot(0L)
            val packed = DragStart(width)
            node.dispatch(packed)
        }

        // Empties the averaging buffer so the next run of DragDelta values is not mixed with older
        // offsets.
        val list = yPoints
        list.cursor = 0
        list.assignments.clear()
    }

    companion object {
        @JvmStatic
        fun markReleased(tracking: VelocityTracking, change: PointerSample, position: Long, offset: Long, defaults: Int) {
            var releaseOffset = offset
            if ((defaults and 4) != 0) {
                releaseOffset = 0L
            }
            val node = tracking.node
            var slot = tracking.flingTracker
            if (slot == null) {
                slot = TimestampedSlot()
                slot.input = null
                slot.value = Long.MAX_VALUE
                slot.handled = false
                tracking.flingTracker = slot
            }
            slot.input = change
            slot.value = position
            val current = tracking.axisOffset
            if (current == null) {
                tracking.axisOffset = AxisOffset(node.orientation).also { it.offset = releaseOffset }
            } else {
                current.orientation = node.orientation
                current.offset = releaseOffset
            }
            slot.handled = false
            tracking.dragState = slot
        }
    }
}
