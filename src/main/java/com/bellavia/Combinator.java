/*
 * Enum with three constants, whose ordinals are 0, 1 and 2 in declaration order.
 */
package com.bellavia;

public enum Combinator {
    DESCENDANT,
    CHILD,
    FOLLOWS;

    Combinator() {
    }
}
