/*
 * Holds a permission status and whether the request was silently denied, with value equality over
 * both fields.
 */
package com.bellavia

import com.urbanairship.permission.PermissionStatus
import java.util.Objects

class PermissionRequestResult(val permissionStatus: PermissionStatus, val isSilentlyDenied: Boolean) {
   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      }
      // Only an object of exactly this class can be equal; the status is compared by identity, the
      // flag by value.
      if (other != null && PermissionRequestResult::class.java == other.javaClass) {
         val result = other as PermissionRequestResult
         if (isSilentlyDenied == result.isSilentlyDenied && permissionStatus === result.permissionStatus) {
            return true
         }
      }
      return false
   }

   override fun hashCode(): Int {
      return Objects.hash(this.permissionStatus, this.isSilentlyDenied)
   }

   override fun toString(): String {
      return "PermissionRequestResult{permissionStatus=" + this.permissionStatus + ", isSilentlyDenied=" + this.isSilentlyDenied + "}"
   }
}
