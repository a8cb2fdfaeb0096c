/*
 * Two layout directions, left-to-right and right-to-left.
 */
package com.bellavia;

public enum LayoutDirection {
    LTR,
    RTL
}
