/*
 * Immutable value of two display flags, with value-based equals, hashCode and toString.
 */
package com.bellavia;

public final class KetchPrivacyPreferences extends BaseEmptyHolder {

   public final boolean showDataTab;
   public final boolean shouldRunKetchInBackground;


   public KetchPrivacyPreferences(boolean showDataTab, boolean shouldRunKetchInBackground) {
      this.showDataTab = showDataTab;
      this.shouldRunKetchInBackground = shouldRunKetchInBackground;
   }

   @Override
   public final String toString() {
      // The printed label differs from the class name, so searches through output must use the
      // printed form.
      return "ShowKetchPrivacyPreferences(showDataTab=" + this.showDataTab + ", shouldRunKetchInBackground=" + this.shouldRunKetchInBackground + ")";
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier mix of the two Boolean hashes. For example, (true, false) gives
      // 1231·31 + 1237 = 39398.
      int hash = Boolean.hashCode(this.showDataTab) * 31;
      return Boolean.hashCode(this.shouldRunKetchInBackground) + hash;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof KetchPrivacyPreferences) {
            KetchPrivacyPreferences that = (KetchPrivacyPreferences)other;
            if(this.showDataTab == that.showDataTab && this.shouldRunKetchInBackground == that.shouldRunKetchInBackground) {
               return true;
            }
         }

         return false;
      }

      return true;
   }
}
