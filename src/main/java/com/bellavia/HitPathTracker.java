/*
 * Holds the pointer nodes of hit paths and fans pointer events out to them.
 */
package com.bellavia;

import androidx.compose.ui.layout.LayoutCoordinates;

public class HitPathTracker {
    public final NodeArray2 hitPaths = new NodeArray2(new PointerNode[16]);
    public final ListenerList removalQueue = new ListenerList(10);

    /**
     * Every node is called even after one reports handling the event, because the call comes
     * before the || check. Returns true if any node did, and false when none are tracked.
     */
    public boolean dispatchEvent(GradientCache event, LayoutCoordinates coordinates, AddressRepository2 pointerEvent, boolean isInBounds) {
        Object[] tracked = this.hitPaths.content;
        int trackedAmount = this.hitPaths.size;
        boolean dispatched = false;
        for (int i = 0; i < trackedAmount; i++) {
            PointerNode tracker = (PointerNode) tracked[i];
            if (tracker.dispatchEvent(event, coordinates, pointerEvent, isInBounds) || dispatched) {
                dispatched = true;
            }
        }
        return dispatched;
    }

    public void removeDetached(AddressRepository2 pointerEvent) {
        // Walks from the end so the shifting done by removeAt never skips an unvisited node. Nodes
        // left with no pointer ids are removed.
        for (int i = this.hitPaths.size - 1; -1 < i; i--) {
            if (((PointerNode) this.hitPaths.content[i]).pointerIds.size == 0) {
                this.hitPaths.removeAt(i);
            }
        }
    }
}
