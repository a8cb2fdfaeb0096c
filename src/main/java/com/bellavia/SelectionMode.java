/*
 * Enum of three selection modes: NONE, FLAGS and RBS.
 */
package com.bellavia;

public enum SelectionMode {
    NONE,
    FLAGS,
    RBS
}
