/*
 * Subclass of IconButtonKt exposed through one shared static instance.
 */
package com.bellavia;

public final class EmptyState2 extends IconButtonKt {
    public static final EmptyState2 instance = new EmptyState2();
}
