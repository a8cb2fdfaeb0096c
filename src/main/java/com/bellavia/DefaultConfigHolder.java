/*
 * Exposes one shared DefaultConfigHolder, a Spacing subclass that adds no members.
 */
package com.bellavia;

public final class DefaultConfigHolder extends Spacing {
   public static final DefaultConfigHolder INSTANCE = new DefaultConfigHolder();
}
