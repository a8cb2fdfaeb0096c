/*
 * A StringValue2 that adds a title and a URL, with equality and hashing over all three fields.
 */
package com.bellavia;

import java.util.Objects;

public final class UrlValue extends StringValue2 {
   public final String title;
   public final String url;

   public UrlValue(String id, String title, String url) {
      super(id);
      this.title = title;
      this.url = url;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && UrlValue.class == other.getClass()) {
         // Requires the exact class, so subclass instances never compare equal; this.value must be
         // non-null.
         UrlValue that = (UrlValue) other;
         return this.value.equals(that.value) && Objects.equals(this.title, that.title) && Objects.equals(this.url, that.url);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int base = HashUtils.hash(527, 31, this.value);
      String text = this.title;
      int urlHash = 0;
      int titleHash;
      if (text != null) {
         titleHash = text.hashCode();
      } else {
         titleHash = 0;
      }

      text = this.url;
      if (text != null) {
         urlHash = text.hashCode();
      }

      // A null title or url counts as 0; for example, base 10, title hash 2 and a null url give
      // (10 + 2) * 31 + 0 = 372.
      return (base + titleHash) * 31 + urlHash;
   }

   @Override
   public String toString() {
      return this.value + ": url=" + this.url;
   }
}
