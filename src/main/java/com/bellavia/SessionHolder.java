/*
 * Holds one ErrorMessageFactory in a final field set only at construction.
 */
package com.bellavia;

public final class SessionHolder {
   public final ErrorMessageFactory settings;

   public SessionHolder(ErrorMessageFactory settings) {
      this.settings = settings;
   }
}
