/*
 * Immutable pair of a name and an EntryValue, fixed at construction.
 */
package com.bellavia;

public final class NamedValue {
   public final String name;
   public final EntryValue value;

   public NamedValue(String name, EntryValue value) {
      this.name = name;
      this.value = value;
   }
}
