package com.bellavia;

/**
 * Mutable builder of a ViewFlags set; every flag starts false and the count 0.
 */
public final class FlagsBuilder {
    public boolean enabled;
    public boolean visible;
    public boolean checked;
    public int count;

    public final ViewFlags build() {
        return new ViewFlags(this);
    }
}
