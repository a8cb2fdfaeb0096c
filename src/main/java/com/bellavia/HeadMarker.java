package com.bellavia;

/**
 * Its only behavior is the fixed text it prints for debugging.
 */
public final class HeadMarker extends ModifierNode3 {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
