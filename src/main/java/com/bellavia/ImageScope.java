/*
 * Declares one operation that takes a modifier and an alignment and returns a modifier.
 */
package com.bellavia;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public interface ImageScope {
    Modifier applyModifier(Modifier modifier, Alignment alignment);
}
