/*
 * Bridges nested scroll and fling callbacks that carry packed two-float values to a View's nested
 * scrolling through ScrollingChildHelper. Each long holds the x float's bits in its high 32 bits
 * and the y float's bits in its low 32 bits. Scroll values pass through
 * NestedScrollInterop.negativeRound before dispatch, and velocities are negated. A single consumed
 * array is reused by both scroll callbacks.
 */
package com.bellavia;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

import kotlin.coroutines.Continuation;

public final class ViewNestedScrollHandler implements NodeKey {
    public final View view;
    public final ScrollingChildHelper helper;
    public final int[] consumed = new int[2];

    public ViewNestedScrollHandler(View view) {
        this.view = view;
        ScrollingChildHelper childHelper = new ScrollingChildHelper(view);
        // If the helper already has nested scrolling enabled, any nested scroll in progress on the
        // view is stopped before it is enabled again.
        if (childHelper.nestedScrollingEnabled) {
            WeakHashMap viewMap = ViewCompat.a;
            ViewNestedScrollCompat.stopNestedScroll(view);
        }
        childHelper.nestedScrollingEnabled = true;
        this.helper = childHelper;
        WeakHashMap viewMap = ViewCompat.a;
        ViewNestedScrollCompat.setNestedScrollingEnabled(view, true);
    }

    @Override
    public final Object onPostFling(long consumedVelocity, long availableVelocity, Continuation continuation) {
        // Both scroll types, 0 and 1, are ended after a fling, and a zero velocity is returned.
        if (this.helper.hasNestedScrollingParent(0)) {
            this.helper.stopNestedScroll(0);
        }
        if (this.helper.hasNestedScrollingParent(1)) {
            this.helper.stopNestedScroll(1);
        }
        return new PackedVelocity(0L);
    }

    @Override
    public final long onPostScroll(int source, long consumedOffset, long availableOffset) {
        int countHalfAxes = NestedScrollInterop.countHalfAxes(availableOffset);
        // non-touch sources are dispatched as the second scroll type
        int type = (source == 1 ? 1 : 0) ^ 1;
        if (this.helper.startNestedScroll(countHalfAxes, type)) {
            // Zeroed first so values left over from an earlier dispatch are not read as consumed
            // by the parent.
            java.util.Arrays.fill(this.consumed, 0);
            int dxUnconsumed = NestedScrollInterop.negativeRound(Float.intBitsToFloat((int) (availableOffset >> 32)));
            // The mask 4294967295L keeps only the low 32 bits, which hold the y float.
            int dyUnconsumed = NestedScrollInterop.negativeRound(Float.intBitsToFloat((int) (availableOffset & 4294967295L)));
            int dxConsumed = NestedScrollInterop.negativeRound(Float.intBitsToFloat((int) (consumedOffset >> 32)));
            int dyConsumed = NestedScrollInterop.negativeRound(Float.intBitsToFloat((int) (consumedOffset & 4294967295L)));
            this.helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type, this.consumed);
            // The result is built by NestedScrollInterop.clampOffset from the unconsumed deltas,
            // what the parent put in consumed, and the original offset.
            return NestedScrollInterop.clampOffset(dxUnconsumed, dyUnconsumed, this.consumed, availableOffset);
        }
        // When startNestedScroll fails, no dispatch happens and 0L is returned.
        return 0L;
    }

    @Override
    public final Object onPreFling(long available, Continuation continuation) {
        float x = PackedVelocity.getX(available) * -1.0f;
        float y = PackedVelocity.getY(available) * -1.0f;
        boolean handled = this.helper.dispatchNestedPreFling(x, y);
        if (!handled) {
            // Reached only when no parent handled the pre-fling; the fling is then dispatched with
            // consumed set to true.
            handled = this.helper.dispatchNestedFling(PackedVelocity.getX(available) * -1.0f, PackedVelocity.getY(available) * -1.0f, true);
        }
        if (!handled) {
            // When neither dispatch is handled, the returned velocity is zero; otherwise the whole
            // available velocity is returned.
            available = 0L;
        }
        return new PackedVelocity(available);
    }

    @Override
    public final long onPreScroll(int source, long available) {
        int countHalfAxes = NestedScrollInterop.countHalfAxes(available);
        // Example: source 1 gives 1 ^ 1 = 0, while source 2 gives 0 ^ 1 = 1.
        int type = (source == 1 ? 1 : 0) ^ 1;
        if (this.helper.startNestedScroll(countHalfAxes, type)) {
            java.util.Arrays.fill(this.consumed, 0);
            int dx = NestedScrollInterop.negativeRound(Float.intBitsToFloat((int) (available >> 32)));
            int dy = NestedScrollInterop.negativeRound(Float.intBitsToFloat((int) (4294967295L & available)));
            this.helper.dispatchNestedPreScroll(dx, dy, type, this.consumed, null);
            // The value returned comes from clampOffset over the requested deltas, what parents
            // put in consumed, and the original available offset.
            return NestedScrollInterop.clampOffset(dx, dy, this.consumed, available);
        }
        return 0L;
    }
}
