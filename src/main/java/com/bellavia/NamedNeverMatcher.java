/*
 * Matcher that rejects every filter and prints as the name given at construction.
 */
package com.bellavia;

public final class NamedNeverMatcher implements FilterMatcher {
   public final String name;

   public NamedNeverMatcher(String name) {
      this.name = name;
   }

   @Override
   public final boolean matches(QueryFilter2 filter) {
      return false;
   }

   @Override
   public final String toString() {
      return this.name;
   }
}
