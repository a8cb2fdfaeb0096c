package com.bellavia;

/**
 * Holds the color role used for scrims.
 */
public abstract class ScrimDefaults {
    public static final ColorRole scrimRole;

    static {
        scrimRole = ColorRole.Scrim;
    }
}
