/*
 * Mutable holder, on ComposeModifiers, for an enabled flag, a timestamp and a SizeHolder.
 */
package com.bellavia;

public final class ModifierState extends ComposeModifiers {
   public boolean enabled;
   public long timestamp;
   public SizeHolder sizeHolder;
}
