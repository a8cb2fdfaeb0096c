package com.bellavia;

/**
 * Mutable state reference whose value can be replaced through setValue.
 */
public interface ComposeState extends MutableStateRef {
    void setValue(Object value);
}
