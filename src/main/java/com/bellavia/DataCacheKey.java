package com.bellavia;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey {
   public final CacheKey sourceKey;
   public final CacheKey signature;

   public DataCacheKey(CacheKey sourceKey, CacheKey signature) {
      this.sourceKey = sourceKey;
      this.signature = signature;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof DataCacheKey) {
         DataCacheKey key = (DataCacheKey)other;
         // Both parts must match; a null sourceKey or signature on this side throws rather than
         // returning false.
         if (this.sourceKey.equals(key.sourceKey) && this.signature.equals(key.signature)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public int hashCode() {
      int sourceHash = this.sourceKey.hashCode();
      // Combined as sourceHash * 31 + signatureHash, so swapping the two keys gives a different
      // hash.
      return this.signature.hashCode() + sourceHash * 31;
   }

   @Override
   public String toString() {
      CacheKey source = this.sourceKey;
      CacheKey sig = this.signature;
      StringBuilder builder = new StringBuilder("DataCacheKey{sourceKey=");
      builder.append(source);
      builder.append(", signature=");
      builder.append(sig);
      builder.append("}");
      return builder.toString();
   }

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
      this.sourceKey.updateDiskCacheKey(digest);
      this.signature.updateDiskCacheKey(digest);
   }
}
