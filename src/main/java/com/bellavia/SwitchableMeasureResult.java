/*
 * Wraps a layout result so that size, alignment lines and layout callback come from delegate in
 * both modes, while placeChildren runs next and then prunes slots of the shared
 * SubcompositionState. Mode 0 records approachIndex and drops approach compositions whose key is
 * absent from slotIds or sits at or past that index. It then disposes every slot from currentIndex
 * on. Any other mode sets currentIndex, places the children, and disposes from that index only
 * when the root has no lookahead root.
 */
package com.bellavia;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SwitchableMeasureResult implements LayoutResult {
    public final int mode;
    public final SubcompositionState owner;
    public final int index;
    public final LayoutResult next;
    public final LayoutResult delegate;

    public SwitchableMeasureResult(LayoutResult delegate, SubcompositionState owner, int index, LayoutResult next, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.next = next;
        this.delegate = delegate;
    }

    @Override // com.bellavia.LayoutResult
    public final int getWidth() {
        // Both branches return the same delegate value; the mode only changes placeChildren.
        switch (this.mode) {
            case 0:
                return this.delegate.getWidth();
            default:
                return this.delegate.getWidth();
        }
    }

    @Override // com.bellavia.LayoutResult
    public final Map getAlignmentLines() {
        switch (this.mode) {
            case 0:
                return this.delegate.getAlignmentLines();
            default:
                return this.delegate.getAlignmentLines();
        }
    }

    @Override // com.bellavia.LayoutResult
    public final Function1 getLayoutCallback() {
        switch (this.mode) {
            case 0:
                return this.delegate.getLayoutCallback();
            default:
                return this.delegate.getLayoutCallback();
        }
    }

    @Override // com.bellavia.LayoutResult
    public final int getHeight() {
        switch (this.mode) {
            case 0:
                return this.delegate.getHeight();
            default:
                return this.delegate.getHeight();
        }
    }

    @Override // com.bellavia.LayoutResult
    public final void placeChildren() {
        switch (this.mode) {
            case 0:
                // The index is written before placing, and afterwards the field is read rather
                // than the local, so any change made during placement moves the cutoff.
                int i = this.index;
                SubcompositionState state = this.owner;
                state.approachIndex = i;
                this.next.placeChildren();
                ObjectVector slotIds = state.slotIds;
                SlotMap compositions = state.approachCompositions;
                long[] metadata = compositions.metadata;
                int length = metadata.length - 2;
                if (length >= 0) {
                    int i2 = 0;
                    // Walk every occupied slot of the map's control bytes
                    while (true) {
                        long j = metadata[i2];
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            int i3 = 8;
                            // Sets how many slots this group checks: 8 for every group before the
                            // last, where ~(i2 - length) is non-negative; for the last group ~0
                            // >>> 31 is 1, giving 7, and the loop breaks after that group.
                            int i4 = 8 - ((~(i2 - length)) >>> 31);
                            for (int i5 = 0; i5 < i4; i5++) {
                                if ((255 & j) < 128) {
                                    int i6 = (i2 << 3) + i5;
                                    Object obj = compositions.keys[i6];
                                    SlotHandle handle = (SlotHandle) compositions.values[i6];
                                    int j2 = slotIds.indexOf(obj);
                                    // An entry survives only when its key is in slotIds before
                                    // approachIndex. Otherwise its slotIds position becomes a
                                    // placeholder, its handle is disposed only if it was still
                                    // tracked, and the map entry is removed.
                                    if (j2 < 0 || j2 >= state.approachIndex) {
                                        if (j2 >= 0) {
                                            slotIds.content[j2] = CollectionUtils2.PLACEHOLDER;
                                        }
                                        if (state.trackedSlotIds.remove(obj)) {
                                            handle.dispose();
                                        }
                                        compositions.removeValueAt(i6);
                                    }
                                }
                                // Shifts the next slot's control byte into the low eight bits.
                                j >>= i3;
                            }
                            if (i4 != 8) {
                                break;
                            }
                        }
                        if (i2 == length) {
                            break;
                        }
                        i2++;
                    }
                }
                // In mode 0, disposal from currentIndex always follows the scan, whatever the
                // lookahead state.
                state.disposeFrom(state.currentIndex);
                return;
            default:
                int i7 = this.index;
                SubcompositionState state2 = this.owner;
                state2.currentIndex = i7;
                this.next.placeChildren();
                // When a lookahead root is present, the slots after currentIndex are left alone
                // here.
                if (state2.root.lookaheadRoot == null) {
                    state2.disposeFrom(state2.currentIndex);
                    return;
                }
                return;
        }
    }
}
