/*
 * Five error report categories; their ordinals follow declaration order, with DEFAULT last.
 */
package com.bellavia;

public enum ErrorReportType {
   ERROR_REQUEST,
   SESSION_REQUEST,
   IO,
   INTERNAL_REPORT,
   DEFAULT;

   private ErrorReportType() {
   }
}
