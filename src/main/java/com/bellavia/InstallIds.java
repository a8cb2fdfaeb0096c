/*
 * Immutable value holding three installation identifiers, of which only the first is required.
 * Equality and hashing use all three fields with null-safe comparison, so two instances built from
 * the same strings work interchangeably as map keys.
 */
package com.bellavia;

public final class InstallIds {

   public final String crashlyticsInstallId;
   public final String firebaseInstallationId;
   public final String firebaseAuthenticationToken;


   /**
    * Fails fast on a null first id. The other two may be null and are stored as given.
    */
   public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
      if(crashlyticsInstallId == null) {
         throw new NullPointerException("Null crashlyticsInstallId");
      } else {
         this.crashlyticsInstallId = crashlyticsInstallId;
         this.firebaseInstallationId = firebaseInstallationId;
         this.firebaseAuthenticationToken = firebaseAuthenticationToken;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else {
         if(other instanceof InstallIds) {
            InstallIds that = (InstallIds)other;
            String otherToken = that.firebaseAuthenticationToken;
            String otherInstallationId = that.firebaseInstallationId;
            // The required id is compared first, then each optional field returns false on its own
            // mismatch, with null equal only to null. For example, ("a", null, null) equals ("a",
            // null, null) but not ("a", "x", null).
            if(this.crashlyticsInstallId.equals(that.crashlyticsInstallId)) {
               String value = this.firebaseInstallationId;
               if(value == null) {
                  if(otherInstallationId != null) {
                     return false;
                  }
               } else if(!value.equals(otherInstallationId)) {
                  return false;
               }

               value = this.firebaseAuthenticationToken;
               if(value == null) {
                  if(otherToken != null) {
                     return false;
                  }
               } else if(!value.equals(otherToken)) {
                  return false;
               }

               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Uses the same 1000003 multiply-then-XOR mixing in field order. A null field contributes 0,
      // so equal objects always hash alike.
      int hash = this.crashlyticsInstallId.hashCode() ^ 1000003;
      String value = this.firebaseInstallationId;
      int installationIdHash;
      if(value == null) {
         installationIdHash = 0;
      } else {
         installationIdHash = value.hashCode();
      }

      hash = hash * 1000003 ^ installationIdHash;
      value = this.firebaseAuthenticationToken;
      int tokenHash;
      if(value == null) {
         tokenHash = 0;
      } else {
         tokenHash = value.hashCode();
      }

      return hash * 1000003 ^ tokenHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("InstallIds{crashlyticsInstallId=");
      builder.append(this.crashlyticsInstallId);
      builder.append(", firebaseInstallationId=");
      // StringBuilder.append writes "null" for a missing installation id.
      builder.append(this.firebaseInstallationId);
      builder.append(", firebaseAuthenticationToken=");
      return ViewUtils2.appendPairAndGet(this.firebaseAuthenticationToken, "}", builder);
   }

}
