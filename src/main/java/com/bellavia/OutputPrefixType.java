/*
 * Four prefix types in a fixed order, with ordinals 0 to 3.
 */
package com.bellavia;

public enum OutputPrefixType {
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
