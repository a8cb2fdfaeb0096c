/*
 * ArrayBackedBuilder subclass that passes all four constructor arguments through unchanged.
 */
package com.bellavia;

public final class ErrorBuilder extends ArrayBackedBuilder {
   public ErrorBuilder(boolean flag, int code, Throwable cause, int reason) {
      super(flag, code, cause, reason);
   }
}
