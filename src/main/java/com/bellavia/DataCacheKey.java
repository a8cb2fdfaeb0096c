/*
 * Combines a source key and a signature into one Glide cache key. Equality, hashing and the
 * disk-cache digest all depend on both parts, so the same source with a different signature maps
 * to a different entry.
 */
package com.bellavia;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class DataCacheKey implements Key {
   public final Key sourceKey;
   public final Key signature;

   public DataCacheKey(Key sourceKey, Key signature) {
      this.sourceKey = sourceKey;
      this.signature = signature;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof DataCacheKey) {
         DataCacheKey key = (DataCacheKey)other;
         // Both parts must match; equals is called on them directly, so neither may be null.
         if (this.sourceKey.equals(key.sourceKey) && this.signature.equals(key.signature)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public int hashCode() {
      int sourceHash = this.sourceKey.hashCode();
      // hash = 31 * sourceHash + signatureHash; for example, hashes 2 and 5 give 67.
      return this.signature.hashCode() + sourceHash * 31;
   }

   @Override
   public String toString() {
      Key source = this.sourceKey;
      Key sig = this.signature;
      StringBuilder builder = new StringBuilder("DataCacheKey{sourceKey=");
      builder.append(source);
      builder.append(", signature=");
      builder.append(sig);
      builder.append("}");
      return builder.toString();
   }

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
      // Source bytes go into the digest before signature bytes; swapping the order would change
      // every disk-cache key.
      this.sourceKey.updateDiskCacheKey(digest);
      this.signature.updateDiskCacheKey(digest);
   }
}
