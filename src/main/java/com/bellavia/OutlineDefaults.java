package com.bellavia;

public abstract class OutlineDefaults {
    /**
     * Defaults shared by outlined components: the OutlineVariant color role with a width of 1.
     */
    public static final ColorRole outlineColor = ColorRole.OutlineVariant;

    public static final float outlineWidth = 1f;
}
