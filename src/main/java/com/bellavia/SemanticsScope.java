/*
 * Receiver that stores a value under a Compose semantics property key.
 */
package com.bellavia;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public interface SemanticsScope {
    void setProperty(SemanticsPropertyKey semanticsPropertyKey, Object value);
}
