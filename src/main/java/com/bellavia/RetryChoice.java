/*
 * Yes/no choice whose retryString holds each constant's name as text.
 */
package com.bellavia;

public enum RetryChoice {
   YES("YES"),
   NO("NO");

   public final String retryString;

   RetryChoice(String retryString) {
      this.retryString = retryString;
   }
}
