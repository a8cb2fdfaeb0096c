/*
 * Immutable wrapper around one non-null OpenCensus tag TTL. equals, hashCode and toString are all
 * based on that value.
 */
package com.bellavia;

import io.opencensus.tags.TagMetadata.TagTtl;

public final class TagMetadata {

   public final TagTtl tagTtl;


   public TagMetadata(TagTtl tagTtl) {
      // Rejects null at once, so equals and hashCode can use tagTtl without checks.
      if(tagTtl == null) {
         throw new NullPointerException("Null tagTtl");
      } else {
         this.tagTtl = tagTtl;
      }
   }

   @Override
   public final String toString() {
      return "TagMetadata{tagTtl=" + this.tagTtl + "}";
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      }
      if(other instanceof TagMetadata) {
         return this.tagTtl.equals(((TagMetadata)other).tagTtl);
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return this.tagTtl.hashCode() ^ 1000003;
   }
}
