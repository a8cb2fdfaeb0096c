package com.bellavia;

/**
 * Refers to an item by its index within an owning renderer.
 */
public final class ItemRef implements ItemHandle {
    public final int index;
    public final Renderer2 owner;

    public ItemRef(Renderer2 renderer2, int i) {
        this.index = i;
        this.owner = renderer2;
    }
}
