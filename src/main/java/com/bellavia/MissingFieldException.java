/*
 * Unchecked exception with a fixed message that does not name which required fields are absent.
 */
package com.bellavia;

public final class MissingFieldException extends RuntimeException {
  public MissingFieldException() {
    super("Message was missing required fields.  "
        + "(Lite runtime could not determine which fields were missing).");
  }
}
