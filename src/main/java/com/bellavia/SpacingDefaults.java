/*
 * Re-exposes OutlineDefaults.outlineWidth as a constant, copied once when the class loads.
 */
package com.bellavia;

public abstract class SpacingDefaults {
    public static final float outlineWidth = OutlineDefaults.outlineWidth;
}
