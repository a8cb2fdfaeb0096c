/*
 * A single shared instance of a MenuTabsKt subclass that adds no members.
 */
package com.bellavia;

public final class NoOpHolder2 extends MenuTabsKt {
    public static final NoOpHolder2 INSTANCE = new NoOpHolder2();
}
