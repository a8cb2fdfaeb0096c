/*
 * Three enum states, START, TEXT and TAG, with ordinals 0 to 2.
 */
package com.bellavia;

public enum TokenState {
    START,
    TEXT,
    TAG
}
