package com.bellavia;

/** Holds two layout states, a mutable scale value and a config. */
public final class LayoutStateHolder {
    public final ComposeLayoutState first;
    public final ComposeStyleState second;
    public final AbstractMutableFloatState scale;
    public final ComposeConfig config;

    /**
     * The two states and config are stored as given, with no null checks.
     */
    public LayoutStateHolder(ComposeLayoutState first, ComposeStyleState second, float scale, ComposeConfig config) {
        this.first = first;
        this.second = second;
        // The raw float is wrapped in mutable state here, so later reads and writes go through
        // scale rather than the constructor argument.
        this.scale = androidx.compose.runtime.d.f(scale);
        this.config = config;
    }
}
