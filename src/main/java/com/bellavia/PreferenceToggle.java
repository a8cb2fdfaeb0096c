package com.bellavia;

/**
 * A changed preference that is a switch: whether it is now on.
 */
public interface PreferenceToggle {
    boolean isEnabled();
}
