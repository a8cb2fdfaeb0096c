/*
 * Modifier node that hands out ConstrainedReference slots in call order. Each nextSlot call
 * advances a counter and reuses the slot already stored at that index, or creates and appends one.
 * reset rewinds the counter to 0 but leaves the slot list itself in place, so the next pass reuses
 * the same slots. A reset callback is created lazily and cached.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SlotRegistry extends ModifierNodeBase {
    public ResetCallback resetCallback;
    public final ArrayList slots;
    /**
     * Index of the slot the next nextSlot call returns.
     */
    public int nextIndex;

    public SlotRegistry() {
        this.nextIndex = 0;
        this.slots = new ArrayList();
    }

    /**
     * Chains a SlotModifier carrying the node and block after the given modifier; no registry
     * state is touched.
     */
    public static Modifier withSlot(Modifier slot, ConstrainedReference slotModifierNode,
            Function1 block) {
        Function1 nameProps = block;
        return slot.then(new SlotModifier(slotModifierNode, nameProps));
    }

    public final ConstrainedReference nextSlot() {
        int i = this.nextIndex;
        ++this.nextIndex;
        ArrayList slots = this.slots;
        // getOrNull yields null past the end, so on an empty list index 0 leads to a new slot.
        ConstrainedReference slotNode = (ConstrainedReference)CollectionsKt
                .getOrNull(slots, i);
        if(slotNode == null) {
            // The counter has already advanced, so a new slot gets i + 1; the first slot, at i =
            // 0, is built with 1.
            slotNode = new ConstrainedReference(nextIndex);
            slots.add(slotNode);
        }

        return slotNode;
    }

    public final ResetCallback getResetCallback() {
        ResetCallback resetCallback = this.resetCallback;
        if(resetCallback == null) {
            // Created on first request and reused afterwards, so callers always get the same
            // instance.
            resetCallback = new ResetCallback(this, 26);
            this.resetCallback = resetCallback;
        }

        return resetCallback;
    }

    public final void reset() {
        scope.items.clear();
        // Rewinding to 0 makes the next nextSlot call start again from the first stored slot.
        this.nextIndex = 0;
    }
}
