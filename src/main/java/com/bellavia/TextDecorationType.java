/*
 * Lists five text decoration kinds, from None through Blink, in declaration order.
 */
package com.bellavia;

public enum TextDecorationType {
    None,
    Underline,
    Overline,
    LineThrough,
    Blink
}
