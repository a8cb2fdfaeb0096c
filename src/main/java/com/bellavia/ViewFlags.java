/*
 * Immutable set of three flags and a count copied from a FlagsBuilder; loading the class builds
 * one from a fresh FlagsBuilder and discards it.
 */
package com.bellavia;

public final class ViewFlags {
    static {
        new FlagsBuilder().build();
    }

    public final boolean enabled;
    public final boolean visible;
    public final boolean checked;
    public final int count;

    public ViewFlags(FlagsBuilder builder) {
        super();
        this.enabled = builder.enabled;
        this.visible = builder.visible;
        this.checked = builder.checked;
        this.count = builder.count;
    }
}
