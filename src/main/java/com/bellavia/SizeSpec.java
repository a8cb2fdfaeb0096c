/*
 * Immutable holder of an integer size, an integer gravity and a visibility flag. The constructor
 * takes gravity before visible.
 */
package com.bellavia;

public final class SizeSpec {
    public final int size;
    public final boolean visible;
    public final int gravity;

    public SizeSpec(int size, int gravity, boolean visible) {
        this.size = size;
        this.visible = visible;
        this.gravity = gravity;
    }
}
