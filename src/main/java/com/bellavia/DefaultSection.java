/*
 * Holder subclass with no members of its own, exposed as one shared INSTANCE.
 */
package com.bellavia;

public final class DefaultSection extends Holder {
    public static final DefaultSection INSTANCE = new DefaultSection();
}
