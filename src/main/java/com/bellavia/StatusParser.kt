/*
 * Looks up the first `DeliveryStatus` constant, in declaration order, whose `status` text equals
 * the input ignoring case, and returns the caller's default when none matches.
 */
package com.bellavia

public object StatusParser {
   @JvmStatic
   public fun parseStatus(status: String?, defaultStatus: DeliveryStatus): DeliveryStatus {
      val values: Array<DeliveryStatus> = DeliveryStatus.values()
      val length: Int = values.size
      var i: Int = 0

      var found: DeliveryStatus?
      while (true) {
         if (i >= length) {
            found = null
            break
         }

         found = values[i]
         // Case-insensitive, so "abc" and "ABC" select the same constant. If several constants
         // share a status text, the earliest wins.
         if (found.status.equals(status, true)) {
            break
         }

         i++
      }

      if (found == null) {
         return defaultStatus
      }

      return found
   }
}
