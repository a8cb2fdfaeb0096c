/*
 * Marks out a range of a shared char buffer, with start and end both inclusive and optional
 * Metadata attached. A new span starts unset, with start -1 and end Long.MAX_VALUE, and callers
 * fill in the bounds afterwards. getText and toString cut the range out of the buffer, while
 * clone, equals and hashCode treat the buffer contents, both bounds and the metadata as the span's
 * identity.
 */
package com.bellavia;

import java.util.Arrays;
import java.util.Objects;

public abstract class CharSpan implements Cloneable {
   /**
    * The whole buffer, not just the span's slice; start and end index into it.
    */
   public final char[] chars;
   public long start;
   public long end;
   public Metadata metadata;

   /**
    * Object.clone copies fields only, so the copy shares the same chars array and Metadata object
    * with the original.
    */
   @Override
   public CharSpan clone() {
      Object copy;
      try {
         copy = super.clone();
      } catch (CloneNotSupportedException e) {
         throw new AssertionError();
      }

      return (CharSpan)copy;
   }

   /**
    * Uses instanceof rather than getClass, so spans of two different subclasses with equal
    * buffers, bounds and metadata compare equal.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CharSpan)) {
         return false;
      } else {
         CharSpan span = (CharSpan)other;
         if ( this.start != span.start) {
            return false;
         } else if (this.end != span.end) {
            return false;
         } else if (!Arrays.equals(this.chars, span.chars)) {
            return false;
         } else {
            return Objects.equals(this.metadata, span.metadata);
         }
      }
   }

   public final String getText() {
      String text = new String(this.chars);
      if (text.length() < 1) {
         return "";
      } else {
         long endIndex = this.end;
         // With end set and not before start, the range is inclusive: buffer "hello" with start 1
         // and end 3 gives substring(1, 4) = "ell". Otherwise only the single char at start is
         // returned.
         return endIndex != 9223372036854775807L && endIndex >= this.start ? text.substring((int)this.start, (int)endIndex + 1) : text.substring((int)this.start, (int)this.start + 1);
      }
   }

   public float getFloat() {
      return this instanceof NumericSpan ? ((NumericSpan)this).getFloat() : Float.NaN;
   }

   public int getInt() {
      return this instanceof NumericSpan ? ((NumericSpan)this).getInt() : 0;
   }

   @Override
   public int hashCode() {
      int hash = Arrays.hashCode(this.chars) * 31;
      long value = this.start;
      hash = hash + (int)(value ^ value >>> 32);
      value = this.end;
      hash = (hash * 31 + (int)(value ^ value >>> 32)) * 31;
      Metadata meta = this.metadata;
      int metaHash;
      if (meta != null) {
         metaHash = meta.hashCode();
      } else {
         metaHash = 0;
      }

      return (hash + metaHash) * 31;
   }

   public final String getSimpleName() {
      // getClass().toString() gives "class com.bellavia.X". Cutting after the last dot leaves "X".
      String name = this.getClass().toString();
      return name.substring(name.lastIndexOf('.') + 1);
   }

   @Override
   public String toString() {
      // Text is printed only when end is set and not before start, e.g. "Word (1 : 3) <<ell>>";
      // otherwise the class and raw bounds are shown as INVALID.
      if (this.start <= this.end && this.end != 9223372036854775807L) {
         String text = new String(this.chars);
         int startIndex = (int)this.start;
         StringBuilder builder = new StringBuilder();
         builder.append(this.getSimpleName());
         builder.append(" (");
         builder.append(this.start);
         builder.append(" : ");
         builder.append(this.end);
         builder.append(") <<");
         String content = text.substring(startIndex, (int)this.end + 1);
         builder.append(content);
         builder.append(">>");
         return builder.toString();
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(this.getClass());
         builder.append(" (INVALID, ");
         builder.append(this.start);
         builder.append("-");
         builder.append(this.end);
         builder.append(")");
         return builder.toString();
      }
   }

   public CharSpan(char[] chars) {
      this.start = -1;
      this.end = 9223372036854775807L;
      this.chars = chars;
   }
}
