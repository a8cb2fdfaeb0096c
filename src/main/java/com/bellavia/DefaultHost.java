/*
 * Stateless BaseHost subclass that callers reach through its shared INSTANCE.
 */
package com.bellavia;

public final class DefaultHost extends BaseHost {
    public static final DefaultHost INSTANCE = new DefaultHost();
}
