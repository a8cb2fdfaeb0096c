@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.geometry.Offset as DurationMath

class AlignmentLinesState(
    ownerNode: LayoutNode3,
    // 0: lines are read from a coordinator itself, otherwise from its W0() delegate
    val kind: Int
) {
    /**
     * The constructor argument must also be a ScrollOffsetState, or construction fails with
     * ClassCastException.
     */
    val owner: ScrollOffsetState = ownerNode as ScrollOffsetState


    var pendingRemeasure = false

    var pendingRelayout = false

    var pendingLayoutChange = false

    var pendingDraw = false

    var pendingInvalidate = false

    /**
     * Node whose alignment lines are queried; refreshed by [updateAlignmentOwner].
     */
    var alignmentOwner: LayoutNode3? = null

    // line to value
    val alignmentLines = hashMapOf<AlignmentLineKey, Int>()
    var dirty = true

    /** Returns the alignment lines known to [child]. */
    fun alignmentLinesOf(child: NodeCoordinator): Map<AlignmentLineKey, Int> {
        return if (kind == 0) {
            child.C0().c()
        } else {
            // With kind other than 0 the coordinator must have a W0() delegate; a null delegate
            // throws.
            child.W0()!!.C0().c()
        }
    }

    /**
     * Returns the position of [line] as measured in [child].
     */
    fun alignmentPositionOf(child: NodeCoordinator, line: AlignmentLineKey): Int {
        return if (kind == 0) {
            child.U(line)
        } else {
            child.W0()!!.U(line)
        }
    }

    fun hasPendingChanges() =
        pendingRemeasure || pendingLayoutChange || pendingDraw || pendingInvalidate

    fun hasAlignmentOwner(): Boolean {
        updateAlignmentOwner()
        return alignmentOwner != null
    }

    /**
     * Requests measure or layout of the owner and its parent according to the pending flags,
     * then invalidates the parent's alignment lines.
     */
    fun invalidate() {
        // Marked dirty before the parent check, so a node without a parent is still flagged for
        // recalculation.
        dirty = true
        val owner = owner as LayoutNode3
        val p = owner.parentOwner() ?: return
        if (pendingRemeasure) {
            p.requestMeasure()
        } else if (pendingLayoutChange || pendingRelayout) {
            p.requestLayout()
        }
        if (pendingDraw) {
            owner.requestMeasure()
        }
        if (pendingInvalidate) {
            owner.requestLayout()
        }
        // Invalidation climbs to the root and stops at the first node with no parent.
        p.alignmentLinesState().invalidate()
    }

    /**
     * Recalculates alignment lines.
     */
    fun recalculate() {
        // Cleared first so lines from removed children do not linger and the merge in
        // propagateAlignmentLine starts from an empty map.
        alignmentLines.clear()
        val l = AlignmentLinesUpdater(this)
        (owner as LayoutNode3).forEachChild(l)
        // The owner's own inner coordinator lines go in last and overwrite any merged child values
        // for the same line.
        alignmentLines.putAll(alignmentLinesOf(owner.innerCoordinator()))
        dirty = false
    }

    /**
     * Updates [alignmentOwner]: the owner itself when it has pending changes, otherwise the
     * parent's alignment owner.
     */
    fun updateAlignmentOwner() {
        val owner: LayoutNode3? = if (hasPendingChanges()) owner as LayoutNode3 else {
            val parent = (owner as LayoutNode3).parentOwner() ?: return
            val parentOwner = parent.alignmentLinesState().alignmentOwner
            if (parentOwner != null && parentOwner.alignmentLinesState().hasPendingChanges()) {
                parentOwner
            } else {
                val previous = alignmentOwner
                // With no previous owner, or one that still has pending changes, the current
                // alignmentOwner is left unchanged.
                if (previous == null || previous.alignmentLinesState().hasPendingChanges()) return
                // The previous owner's parent is refreshed first so its alignmentOwner is current
                // before it is read.
                previous.parentOwner()?.alignmentLinesState()?.updateAlignmentOwner()
                previous.parentOwner()?.alignmentLinesState()?.alignmentOwner
            }
        }

        alignmentOwner = owner
    }

    companion object {
        /**
         * Records the position of [line] measured in [coordinator], offset up to the owner's
         * inner coordinator, merging it with a value already stored for the line.
         */
        @JvmStatic
        fun propagateAlignmentLine(state: AlignmentLinesState, line: AlignmentLineKey, value: Int, coordinator: NodeCoordinator) {
            var wrapper = coordinator
            val lines = state.alignmentLines
            val start = value.toFloat()
            // offset packed as two float bit patterns: x in the high word, y in the low word
            var offset = (start.toRawBits().toLong() shl 32) or (start.toRawBits().toLong() and 0xffffffffL)

            while (true) {
                offset = when (state.kind) {
                    0 -> {
                        var mapped = offset
                        val layer = wrapper.e0
                        if (layer != null) {
                            mapped = layer.d(mapped, false)
                        }

                        AnimationFactory.translate(
                            mapped,
                            wrapper.U
                        )
                    }

                    else -> {
                        val p = wrapper.W0()!!.y
                        // Integer x and y from the delegate are converted to float bits so they
                        // can be added to the packed float offset.
                        val delegateOffset = ((p shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                            (p.toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
                        (DurationMath(delegateOffset) + DurationMath(offset)).packedValue
                    }
                }

                // The chain must reach the owner's inner coordinator; a null parent coordinator
                // before that throws.
                wrapper = wrapper.C!!

                if (wrapper == (state.owner as LayoutNode3).innerCoordinator()) {
                    break
                }
                // The offset is replaced rather than added, so translations applied so far are
                // discarded in favour of this coordinator's own position.
                if (state.alignmentLinesOf(wrapper).containsKey(line)) {
                    // the line is known here too: continue from its position in this coordinator
                    val position = state.alignmentPositionOf(wrapper, line).toFloat()
                    offset = (position.toRawBits().toLong() shl 32) or (position.toRawBits().toLong() and 0xffffffffL)
                }
            }

            // A horizontal line is a y position and is read from the low word; a vertical line
            // reads x from the high word.
            val unoffsetValue = if (line is HorizontalAlignmentLineKey) {
                Float.fromBits((offset and 0xffffffffL).toInt())
            } else {
                Float.fromBits((offset shr 32).toInt())
            }
            val baseValue =
                Math.round(unoffsetValue)
            // The line's merger runs only when two children report the same line; the first report
            // is stored as is.
            val finalValue = if (!lines.containsKey(line)) {
                baseValue
            } else {
                val current = lines.getValue(line)
                (line.merger as (Int, Int) -> Int)(
                    current,
                    baseValue
                )
            }
            lines[line] = finalValue
        }
    }
}
