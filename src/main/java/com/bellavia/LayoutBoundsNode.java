/*
 * Layout node that reports its bounds and keeps an event channel's attachment record current.
 * Attaching and detaching set that record's status and node reference. While attached, getBounds
 * asks the bounds provider and caches each non-null answer; the cached Rect is returned when
 * detached or when the provider yields null.
 */
package com.bellavia;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class LayoutBoundsNode extends LayoutNode2 implements LifecycleNode, LayoutAwareNode {

    // Node fields
    public Connector connector;
    public LayoutState2 layoutState;
    public BoundsProvider boundsProvider;
    public EventChannel2 attachment;

    /**
     * Derived state built from a NavAction bound to this node; getState returns its current value.
     */
    public final DerivedStateHolder nodeState = SnapshotStateKt.derivedStateOf(new NavAction(this, 0));
    /**
     * Starting fallback, returned until the provider first gives a non-null Rect.
     */
    public Rect lastBounds = Rect.e;
    public ExceptionHandlingCoroutine pointerState;

    public LayoutBoundsNode(EventChannel2 eventChannel2,
                            Connector connector,
                            LayoutState2 layoutState,
                            BoundsProvider boundsProvider) {
        this.attachment = eventChannel2;
        this.connector = connector;
        this.layoutState = layoutState;
        this.boundsProvider = boundsProvider;
    }

    @Override
    public final void onAttach() {
        AttachStatus state = AttachStatus.Attached;
        attachment.status = state;
        attachment.node = this;
    }

    @Override
    public final void onDetach() {
        AttachStatus state = AttachStatus.Detached;
        attachment.status = state;
        attachment.node = null;
    }

    @Override
    public final NodeState getState() {
        return (NodeState) nodeState.getValue();
    }

    @Override
    public final Rect getBounds(LayoutCoordinates coordinates) {
        if (!isAttached) {
            return lastBounds;
        } else {
            Rect current = (Rect) boundsProvider.invoke(coordinates);
            if (current != null) {
                lastBounds = current;
                return current;
            } else {
                return lastBounds;
            }
        }
    }

    @Override
    public final long getPackedSize(LayoutCoordinates coordinates) {
        // Goes through getBounds, so it shares the same cached fallback.
        return getBounds(coordinates).d();
    }
}
