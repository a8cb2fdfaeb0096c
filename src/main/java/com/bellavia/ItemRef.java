/*
 * Immutable handle that pairs a Renderer2 owner with an integer index.
 */
package com.bellavia;

public final class ItemRef implements ItemHandle {
    public final int index;
    public final Renderer2 owner;

    public ItemRef(Renderer2 owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
