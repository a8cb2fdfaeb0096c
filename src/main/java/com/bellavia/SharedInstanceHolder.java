/*
 * Provides one shared instance of a class with no members.
 */
package com.bellavia;

public final class SharedInstanceHolder {
   public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
