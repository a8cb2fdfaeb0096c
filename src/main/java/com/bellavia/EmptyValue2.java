/*
 * Wrapped value type whose shared EMPTY instance wraps a freshly allocated plain Object.
 */
package com.bellavia;

public final class EmptyValue2 extends WrappedValue {
   public static final EmptyValue2 EMPTY = new EmptyValue2(new Object());

   public EmptyValue2(Object value) {
      super(value);
   }
}
