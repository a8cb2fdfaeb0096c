/*
 * UnsafeAccessor whose overrides switch on variant, with the same code in every branch, so results
 * do not depend on variant. Booleans and bytes are read and written through UnsafeMemory, using
 * getDirect or putDirect when useDirectAccess is set and getSafe or putSafe otherwise. Doubles and
 * floats travel as raw bit patterns through the long and int accessors. Getters take offset before
 * target, while putBoolean, putByte and putDouble take target first.
 */
package com.bellavia;

import sun.misc.Unsafe;

public final class UnsafeAccessorVariant extends UnsafeAccessor {
   /**
    * Read only by the switch in each override.
    */
   public final int variant;

   public UnsafeAccessorVariant(Unsafe sunUnsafeAllocator, int variant) {
      super(sunUnsafeAllocator);
      this.variant = variant;
   }

   /**
    * Reports false for every variant, so unaligned access is treated as unsupported.
    */
   @Override
   public final boolean supportsUnalignedAccess() {
      switch (this.variant) {
         case 0:
            return false;
         default:
            return false;
      }
   }

   @Override
   public final boolean getBoolean(long offset, Object target) {
      switch (this.variant) {
         case 0:
            // Any nonzero byte reads as true, e.g. 2, so only 0 means false.
            if (UnsafeMemory.useDirectAccess) {
               return UnsafeMemory.getDirect(offset, target) != 0;
            }

            return UnsafeMemory.getSafe(offset, target) != 0;
         default:
            if (UnsafeMemory.useDirectAccess) {
               return UnsafeMemory.getDirect(offset, target) != 0;
            }

            return UnsafeMemory.getSafe(offset, target) != 0;
      }
   }

   @Override
   public final byte getByte(long offset, Object target) {
      switch (this.variant) {
         case 0:
            if (UnsafeMemory.useDirectAccess) {
               return UnsafeMemory.getDirect(offset, target);
            }

            return UnsafeMemory.getSafe(offset, target);
         default:
            if (UnsafeMemory.useDirectAccess) {
               return UnsafeMemory.getDirect(offset, target);
            }

            return UnsafeMemory.getSafe(offset, target);
      }
   }

   @Override
   public final double getDouble(long offset, Object target) {
      switch (this.variant) {
         case 0:
            // Reinterprets the long at offset bit for bit; e.g. bits 0x3FF0000000000000 read as
            // 1.0.
            return Double.longBitsToDouble(this.getLong(offset, target));
         default:
            return Double.longBitsToDouble(this.getLong(offset, target));
      }
   }

   @Override
   public final float getFloat(long offset, Object target) {
      switch (this.variant) {
         case 0:
            // Same reinterpretation for float: int bits 0x3F800000 read as 1.0f.
            return Float.intBitsToFloat(this.getInt(offset, target));
         default:
            return Float.intBitsToFloat(this.getInt(offset, target));
      }
   }

   @Override
   public final void putBoolean(Object target, long offset, boolean value) {
      switch (this.variant) {
         case 0:
            if (UnsafeMemory.useDirectAccess) {
               // Booleans are stored as one byte, 1 for true and 0 for false, matching
               // getBoolean's nonzero test.
               UnsafeMemory.putDirect(target, offset, (byte) (value ? 1 : 0));
            } else {
               UnsafeMemory.putSafe(target, offset, (byte) (value ? 1 : 0));
            }

            return;
         default:
            if (UnsafeMemory.useDirectAccess) {
               UnsafeMemory.putDirect(target, offset, (byte) (value ? 1 : 0));
            } else {
               UnsafeMemory.putSafe(target, offset, (byte) (value ? 1 : 0));
            }
      }
   }

   @Override
   public final void putByte(Object target, long offset, byte value) {
      switch (this.variant) {
         case 0:
            if (UnsafeMemory.useDirectAccess) {
               UnsafeMemory.putDirect(target, offset, value);
            } else {
               UnsafeMemory.putSafe(target, offset, value);
            }

            return;
         default:
            if (UnsafeMemory.useDirectAccess) {
               UnsafeMemory.putDirect(target, offset, value);
            } else {
               UnsafeMemory.putSafe(target, offset, value);
            }
      }
   }

   @Override
   public final void putDouble(Object target, long offset, double value) {
      switch (this.variant) {
         case 0:
            // doubleToLongBits folds every NaN into one canonical pattern, so NaN payload bits are
            // not kept on write.
            this.putLong(target, offset, Double.doubleToLongBits(value));
            break;
         default:
            this.putLong(target, offset, Double.doubleToLongBits(value));
      }

   }

   @Override
   public final void putFloat(Object target, long offset, float value) {
      switch (this.variant) {
         case 0:
            // The putInt call takes offset before target, the reverse of this method's parameters,
            // and floatToIntBits also folds every NaN into one pattern.
            this.putInt(offset, target, Float.floatToIntBits(value));
            break;
         default:
            this.putInt(offset, target, Float.floatToIntBits(value));
      }

   }
}
