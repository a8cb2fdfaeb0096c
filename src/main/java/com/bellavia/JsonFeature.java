package com.bellavia;

import com.fasterxml.jackson.core.util.JacksonFeature;

/**
 * Simple on/off features, each with a default state and its own bit
 * in a feature mask.
 */
public enum JsonFeature implements JacksonFeature
{
    DUPLICATE_PROPERTIES(false),

    SCALARS_AS_OBJECTS(false),

    UNTYPED_SCALARS(false)
    ;

    private final boolean _defaultState;
    private final int _mask;

    private JsonFeature(boolean defaultState)
    {
        _defaultState = defaultState;
        // Each constant gets the bit of its ordinal, so reordering constants changes stored masks.
        _mask = (1 << ordinal());
    }

    @Override
    public boolean enabledByDefault() { return _defaultState; }

    /**
     * Any feature set in flags counts; other bits are ignored.
     */
    public boolean enabledIn(int flags) { return (flags & _mask) != 0; }

    @Override
    public int getMask() { return _mask; }
}
