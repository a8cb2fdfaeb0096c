/*
 * Exposes four design tokens (two colors, one shape and one typography style) as static constants,
 * copied from the token classes' static fields when this class is first initialized.
 */
package com.bellavia;

public abstract class DesignTokens {
    public static final ColorToken inverseSurface;
    public static final ShapeToken cornerExtraSmall;
    public static final ColorToken inverseOnSurface;
    public static final TypographyToken bodySmall;

    static {
        inverseSurface = ColorToken.InverseSurface;
        cornerExtraSmall = ShapeToken.CornerExtraSmall;
        inverseOnSurface = ColorToken.InverseOnSurface;
        bodySmall = TypographyToken.BodySmall;
    }
}
