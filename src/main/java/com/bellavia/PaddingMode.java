/*
 * Three padding policies: padding forbidden, padding required, or padding allowed.
 */
package com.bellavia;

public enum PaddingMode {
    PADDING_FORBIDDEN,
    PADDING_REQUIRED,
    PADDING_ALLOWED
}
