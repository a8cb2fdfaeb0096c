/*
 * Reads variable-length integers whose byte count comes from the highest set bit of the first
 * byte. The first byte and the remaining bytes can be read in separate calls: state 0 means no
 * length is known yet, and state 1 means the length is stored in length and the rest is pending.
 * The 8-byte buffer fits the longest encoding.
 */
package com.bellavia;

public final class ByteArraySlice {
   // Bit that marks the encoded length, indexed by length - 1
   public static final long[] MASKS = {128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
   public final byte[] buffer;
   public int length;
   public int state;

   public ByteArraySlice() {
      this.buffer = new byte[8];
   }

   public ByteArraySlice(byte[] buffer, int state, int length) {
      this.buffer = buffer;
      this.state = state;
      this.length = length;
   }

   /**
    * Example: length 2 with bytes 0x41 0x23 and removeMask true gives 0x41 & ~0x40 = 0x01, then
    * (0x01 << 8) | 0x23 = 0x123.
    */
   public static long decodeVarint(int length, boolean removeMask, byte[] bytes) {
      long value = (long)bytes[0] & 255L;
      if(removeMask) {
         value &= ~MASKS[length - 1];
      }

      for(int i = 1; i < length; i++) {
         value = value << 8 | (long)bytes[i] & 255L;
      }

      return value;
   }

   // Returns -1 when the input ended before the first byte, -2 when the value is longer than maxLength
   public long readVarint(DataReader input, boolean allowEnd, boolean removeMask, int maxLength) {
      byte[] data;
      if(this.state == 0) {
         data = this.buffer;
         if(!input.tryReadFully(data, 0, 1, allowEnd)) {
            return -1L;
         }

         int firstByte = data[0] & 255;
         int varintLength = -1;
         // The first matching mask sets the length: a first byte of 0x41 matches 64 at i = 1, so
         // the length is 2. A zero first byte matches no mask and throws.
         for(int i = 0; i < 8; i++) {
            if((MASKS[i] & firstByte) != 0L) {
               varintLength = i + 1;
               break;
            }
         }
         this.length = varintLength;
         if(varintLength == -1) {
            throw new IllegalStateException("No valid varint length mask found");
         }
         this.state = 1;
      } else {
         data = this.buffer;
      }

      // An oversize length resets state and returns -2 without reading the rest of that value.
      if(this.length > maxLength) {
         this.state = 0;
         return -2L;
      } else {
         int varintLength = this.length;
         if(varintLength != 1) {
            input.readFully(data, 1, varintLength - 1);
         }

         this.state = 0;
         return decodeVarint(this.length, removeMask, this.buffer);
      }
   }
}
