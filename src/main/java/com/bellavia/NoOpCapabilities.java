/*
 * Base whose capability checks both answer false unless a subclass overrides them.
 */
package com.bellavia;

public abstract class NoOpCapabilities {

    public boolean isSupported() {
        return false;
    }

    public boolean matchesSequence(int[] iArr) {
        return false;
    }

}
