/*
 * Single-method interface exposing one refresh call that takes no arguments.
 */
package com.bellavia;

public interface ViewModelCleaner {
    void refresh();
}
