package com.bellavia;

import androidx.compose.ui.Modifier;

/**
 * Setter for a Modifier, with the shared node constants exposed to implementers.
 */
public interface ModifierSetter {
    public static final ComposeNodeConstants CONSTANTS = ComposeNodeConstants.INSTANCE;

    void setModifier(Modifier modifier);
}
