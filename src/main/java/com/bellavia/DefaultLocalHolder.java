/*
 * Holds a single shared LocalValue, built once at class load from DefaultPolicy.DEFAULT.
 */
package com.bellavia;

public abstract class DefaultLocalHolder {
   public static final LocalValue DEFAULT_LOCAL;

   static {
      DefaultPolicy policy = DefaultPolicy.DEFAULT;
      DEFAULT_LOCAL = new LocalValue(policy);
   }
}
