package com.bellavia;

/**
 * Singleton TintSpec for no tint: alpha is NaN, the color is ColorTokens3.unspecified, and there
 * is no brush.
 */
public final class UnspecifiedSpec implements TintSpec {
    public static final UnspecifiedSpec instance = new UnspecifiedSpec();

    @Override
    public final float getAlpha() {
        return Float.NaN;
    }

    @Override
    public final long getColor() {
        int i = ColorTokens3.stable;
        return ColorTokens3.unspecified;
    }

    @Override
    public final ColorStyle getBrush() {
        return null;
    }
}
