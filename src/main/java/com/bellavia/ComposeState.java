/*
 * Compose mutable state interface that redeclares setValue to accept any Object.
 */
package com.bellavia;

import androidx.compose.runtime.MutableState;

public interface ComposeState extends MutableState {
    void setValue(Object value);
}
