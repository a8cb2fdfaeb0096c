/*
 * Color range mapping that returns each source value unchanged. It passes the channels and the
 * range to ColorRangeMapping.
 */
package com.bellavia;

public final class IdentityMapping extends ColorRangeMapping {
   public IdentityMapping(ColorChannel targetChannel, ColorChannel sourceChannel, int range) {
      super(targetChannel, sourceChannel, range);
   }

   @Override
   public final long computeMappedValue(long sourceValue) {
      return sourceValue;
   }

}
