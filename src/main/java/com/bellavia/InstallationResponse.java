/*
 * Immutable value holding the fields of a Firebase installations response: uri, fid, refreshToken,
 * an AuthToken and the response code. equals and hashCode treat any of the five fields as possibly
 * null, and toString prints all of them.
 */
package com.bellavia;

public final class InstallationResponse {
   public final String uri;
   public final String fid;
   public final String refreshToken;
   public final AuthToken authToken;
   public final com.google.firebase.installations.remote.InstallationResponse.ResponseCode responseCode;

   public InstallationResponse(String uri, String fid, String refreshToken, AuthToken authToken, com.google.firebase.installations.remote.InstallationResponse.ResponseCode responseCode) {
      this.uri = uri;
      this.fid = fid;
      this.refreshToken = refreshToken;
      this.authToken = authToken;
      this.responseCode = responseCode;
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      }
      // Another instance is equal only when all five fields are pairwise equal or both null.
      // Anything else, including an object of another type, falls through to false.
      if (object instanceof InstallationResponse) {
         InstallationResponse response = (InstallationResponse)object;
         com.google.firebase.installations.remote.InstallationResponse.ResponseCode otherResponseCode = response.responseCode;
         AuthToken otherAuthToken = response.authToken;
         String otherRefreshToken = response.refreshToken;
         String otherFid = response.fid;
         String otherUri = response.uri;
         if (this.uri == null ? otherUri == null : this.uri.equals(otherUri)) {
            if (this.fid == null ? otherFid == null : this.fid.equals(otherFid)) {
               if (this.refreshToken == null ? otherRefreshToken == null : this.refreshToken.equals(otherRefreshToken)) {
                  if (this.authToken == null ? otherAuthToken == null : this.authToken.equals(otherAuthToken)) {
                     if (this.responseCode == null ? otherResponseCode == null : this.responseCode.equals(otherResponseCode)) {
                        return true;
                     }
                  }
               }
            }
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // Each step XORs the running hash with one field's hash (0 for null) and multiplies by
      // 1000003, letting int overflow wrap. The first field is XORed with 1000003 itself before
      // its multiplication.
      int hash = ((this.uri == null ? 0 : this.uri.hashCode()) ^ 1000003) * 1000003;
      hash = (hash ^ (this.fid == null ? 0 : this.fid.hashCode())) * 1000003;
      hash = (hash ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 1000003;
      hash = (hash ^ (this.authToken == null ? 0 : this.authToken.hashCode())) * 1000003;
      // The response code is XORed in last, with no final multiplication. Changing the field order
      // changes every hash value.
      return (this.responseCode != null ? this.responseCode.hashCode() : 0) ^ hash;
   }

   @Override
   public String toString() {
      return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + this.responseCode + "}";
   }
}
