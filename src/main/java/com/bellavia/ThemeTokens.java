/*
 * Design tokens for a component's colors, shape, border widths and disabled alpha. Several widths
 * are defined in terms of each other, so they all come from BorderDefaults.
 */
package com.bellavia;

public abstract class ThemeTokens {
    public static final ColorRole containerColor = ColorRole.SurfaceContainerHighest;
    public static final float iconSize = BorderDefaults.width;
    public static final ShapeKey cornerShape = ShapeKey.CornerMedium;
    public static final ColorRole variantColor = ColorRole.SurfaceVariant;
    /** Border is icon size by default. */
    public static final float borderWidth = iconSize;
    /**
     * Alpha applied to content when the component is disabled.
     */
    public static final float disabledAlpha = 0.38f;
    public static final float focusWidth = BorderDefaults.focusedWidth;
    /**
     * Pressed and selected widths chain back through borderWidth to iconSize, so each must stay
     * below the field it copies, or the forward reference will not compile.
     */
    public static final float pressedWidth = borderWidth;
    public static final float hoverWidth = BorderDefaults.hoveredWidth;
    public static final float selectedWidth = pressedWidth;
}
