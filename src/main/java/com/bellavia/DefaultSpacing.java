/*
 * Stateless Spacing subclass, shared as the single INSTANCE.
 */
package com.bellavia;

public final class DefaultSpacing extends Spacing {
    public static final DefaultSpacing INSTANCE = new DefaultSpacing();
}
