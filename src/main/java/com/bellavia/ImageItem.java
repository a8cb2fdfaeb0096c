/*
 * Singleton ready state whose equals depends only on type, with a fixed hash code and toString
 * text Image.
 */
package com.bellavia;

public final class ImageItem extends ReadyState {
   public static final ImageItem INSTANCE = new ImageItem();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof ImageItem;
      }
   }

   public int hashCode() {
      return 347444895;
   }

   public String toString() {
      return "Image";
   }
}
