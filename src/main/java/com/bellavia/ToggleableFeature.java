package com.bellavia;

/**
 * Declares a feature reporting its default enabled state and an int mask.
 */
public interface ToggleableFeature {
   boolean enabledByDefault();

   int getMask();
}
