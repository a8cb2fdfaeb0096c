/*
 * Mutable holder that pairs any value with a ViewModelStore.
 */
package com.bellavia;

import androidx.lifecycle.ViewModelStore;

public final class ValueHolder7 {
    public Object value;
    public ViewModelStore metadata;
}
