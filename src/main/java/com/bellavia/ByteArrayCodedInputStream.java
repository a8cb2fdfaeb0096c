/*
 * Decodes protocol-buffer wire data directly from a byte array slice. Every read advances
 * bufferPos and checks it against bufferLimit, the slice end clamped by the current limit; varints
 * use an unrolled fast path when at least ten bytes remain and a byte-by-byte slow path otherwise.
 * pushLimit and popLimit bracket nested messages by hiding the bytes past the limit, so isAtEnd
 * and readTag stop at the sub-message end. Malformed input raises InvalidMessageException, which
 * most readers rethrow unchecked through sneakyThrow.
 */
package com.bellavia;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayCodedInputStream extends CharArrayPool {
   public final byte[] buffer;
   /**
    * Limit in bytes counted from bufferStart; Integer.MAX_VALUE means no limit is pushed.
    */
   public int currentLimit;
   /**
    * Count of bytes currently hidden past currentLimit, added back to bufferLimit on the next
    * recompute.
    */
   public int bufferSizeAfterLimit;
   public int bufferPos;
   public final int bufferStart;
   /**
    * Absolute index one past the last readable byte, lowered while a limit hides the buffer's
    * tail.
    */
   public int bufferLimit;
   /**
    * Last tag returned by readTag, or 0 at end of input; compared by checkLastTagWas after a
    * group.
    */
   public int lastTag;

   public ByteArrayCodedInputStream(byte[] buffer, int offset, int length, boolean immutable) {
      this.currentLimit = Integer.MAX_VALUE;
      this.buffer = buffer;
      // Positions are absolute array indices: with offset 4 and length 10, reading spans indices 4
      // to 13 and bufferLimit is 14.
      this.bufferLimit = length + offset;
      this.bufferPos = offset;
      this.bufferStart = offset;
   }

   @Override
   public final double readDouble() {
      // Interprets eight little-endian bytes as IEEE 754 bits.
      return Double.longBitsToDouble(this.readRawFixed64());
   }

   @Override
   public final float readFloat() {
      return Float.intBitsToFloat(this.readRawFixed32());
   }

   @Override
   public final long readUInt64() {
      return this.readRawVarint64();
   }

   @Override
   public final long readInt64() {
      return this.readRawVarint64();
   }

   @Override
   public final int readUInt32() {
      return this.readRawVarint32();
   }

   @Override
   public final long readSFixed64() {
      return this.readRawFixed64();
   }

   @Override
   public final int readFixed32() {
      return this.readRawFixed32();
   }

   @Override
   public final int readSFixed32() {
      return this.readRawFixed32();
   }

   @Override
   public final long readFixed64() {
      return this.readRawFixed64();
   }

   @Override
   public final boolean readBool() {
      // Any non-zero varint, not only 1, reads as true; the full 64-bit varint is consumed.
      boolean value;
      if (this.readRawVarint64() != 0L) {
         value = true;
      } else {
         value = false;
      }

      return value;
   }

   @Override
   public final String readString() {
      try {
         // A size larger than the remaining bytes throws truncated, and a varint above
         // Integer.MAX_VALUE arrives negative and throws negative size; for example size 5 with 3
         // bytes left is truncated.
         int size = this.readRawVarint32();
         if (size > 0 && size <= this.bufferLimit - this.bufferPos) {
            String text = new String(this.buffer, this.bufferPos, size, TextEncodings.UTF_8);
            this.bufferPos += size;
            return text;
         } else if (size == 0) {
            return "";
         } else if (size < 0) {
            throw InvalidMessageException.negativeSize();
         } else {
            throw InvalidMessageException.truncatedMessage();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final String readStringRequireUtf8() {
      try {
         int size = this.readRawVarint32();
         if (size > 0 && size <= this.bufferLimit - this.bufferPos) {
            byte[] bytes = this.buffer;
            int pos = this.bufferPos;
            // Same size checks as readString, but the bytes are decoded by Utf8Length.strategy
            // rather than the String constructor.
            String text = Utf8Length.strategy.decodeUtf8(pos, size, bytes);
            this.bufferPos += size;
            return text;
         } else if (size == 0) {
            return "";
         } else if (size <= 0) {
            throw InvalidMessageException.negativeSize();
         } else {
            throw InvalidMessageException.truncatedMessage();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final RepeatedField readBytes() throws InvalidMessageException {
      int size = this.readRawVarint32();
      byte[] bytes = this.buffer;
      // In-range sizes are copied out of the buffer, zero returns the shared EMPTY instance, and
      // other sizes throw truncated or negative size.
      if (size > 0 && size <= this.bufferLimit - this.bufferPos) {
         RepeatedField result = RepeatedField.copyFrom(this.bufferPos, size, bytes);
         this.bufferPos += size;
         return result;
      } else if (size == 0) {
         return RepeatedField.EMPTY;
      } else {
         byte[] copy;
         if (size > 0 && size <= this.bufferLimit - this.bufferPos) {
            int pos = this.bufferPos;
            copy = Arrays.copyOfRange(bytes, pos, this.bufferPos = size + pos);
         } else if (size > 0) {
            throw InvalidMessageException.truncatedMessage();
         } else if (size != 0) {
            throw InvalidMessageException.negativeSize();
         } else {
            copy = TextEncodings.EMPTY_BYTE_ARRAY;
         }

         return new RepeatedField(copy);
      }
   }

   @Override
   public final int readEnum() {
      return this.readRawVarint32();
   }

   @Override
   public final int readInt32() {
      return this.readRawVarint32();
   }

   @Override
   public final int readSInt32() {
      int value = this.readRawVarint32();
      // ZigZag decoding maps even values to non-negative and odd ones to negative: 4 gives 2,
      // while 3 gives -(1) ^ 1 = -2.
      return -(value & 1) ^ value >>> 1;
   }

   @Override
   public final long readSInt64() {
      long value = this.readRawVarint64();
      return -(value & 1L) ^ value >>> 1;
   }

   @Override
   public final int readTag() {
      try {
         // Returns 0 without reading at the end of the buffer or of the pushed limit.
         if (this.isAtEnd()) {
            this.lastTag = 0;
            return 0;
         } else {
            int tag = this.readRawVarint32();
            this.lastTag = tag;
            // The low three bits are the wire type and the rest the field number, which may not be
            // 0; tag 26 is field 3, wire type 2.
            if (tag >>> 3 != 0) {
               return tag;
            } else {
               throw new InvalidMessageException("Protocol message contained an invalid tag (zero).");
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns false only for an end-group tag (wire type 4), signalling that the enclosing group is
    * closed; the other valid types are skipped and return true, and types 6 and 7 throw.
    */
   @Override
   public final boolean skipField(int tag) throws IOException {
      int wireType = tag & 7;
      int index = 0;
      if (wireType != 0) {
         if (wireType != 1) {
            if (wireType != 2) {
               if (wireType != 3) {
                  if (wireType != 4) {
                     if (wireType != 5) {
                        throw InvalidMessageException.invalidWireType();
                     }

                     this.skipRawBytes(4);
                     return true;
                  }

                  return false;
               }

               // A start-group field is skipped whole, then the last tag read must be the matching
               // end group: start tag 27 (field 3, type 3) requires 3 << 3 | 4 = 28.
               this.skipMessage();
               this.checkLastTagWas(tag >>> 3 << 3 | 4);
               return true;
            }

            // Length-delimited: the varint length is read first, then that many bytes are skipped.
            this.skipRawBytes(this.readRawVarint32());
            return true;
         }

         this.skipRawBytes(8);
         return true;
      }

      int remaining = this.bufferLimit - this.bufferPos;
      byte[] bytes = this.buffer;
      // With ten or more bytes left bounds checks are dropped; a varint spans at most ten bytes,
      // and the first byte with its high bit clear (non-negative as a signed byte) ends it.
      if (remaining >= 10) {
         for(; index < 10; ++index) {
            if (bytes[this.bufferPos++] >= 0) {
               return true;
            }
         }

         throw InvalidMessageException.malformedVarint();
      }

      // Near the buffer end each byte is bounds-checked, so a varint cut off by the limit throws
      // truncated rather than malformed.
      while(true) {
         if (index >= 10) {
            throw InvalidMessageException.malformedVarint();
         }

         int pos = this.bufferPos;
         if (pos == this.bufferLimit) {
            throw InvalidMessageException.truncatedMessage();
         }

         this.bufferPos = pos + 1;
         if (bytes[pos] >= 0) {
            break;
         }

         ++index;
      }

      return true;
   }

   @Override
   public final void checkLastTagWas(int tag) throws InvalidMessageException {
      if (this.lastTag != tag) {
         throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
      }
   }

   @Override
   public final int pushLimit(int byteLimit) throws InvalidMessageException {
      if (byteLimit < 0) {
         throw InvalidMessageException.negativeSize();
      } else {
         // Limits count from bufferStart: after 5 bytes read, pushLimit(10) sets currentLimit to
         // 15, and with a 100-byte slice 85 bytes are hidden and bufferLimit becomes 15. The old
         // limit is returned for popLimit.
         int newLimit = this.getTotalBytesRead() + byteLimit;
         // A negative sum means the addition overflowed.
         if (newLimit >= 0) {
            int oldLimit = this.currentLimit;
            // A nested limit may not reach past the enclosing one.
            if (newLimit <= oldLimit) {
               this.currentLimit = newLimit;
               this.recomputeBufferSizeAfterLimit();
               return oldLimit;
            } else {
               throw InvalidMessageException.truncatedMessage();
            }
         } else {
            throw new InvalidMessageException("Failed to parse the message.");
         }
      }
   }

   @Override
   public final void popLimit(int oldLimit) {
      // Must receive the value pushLimit returned; restoring it unhides the tail bytes that push
      // hid.
      this.currentLimit = oldLimit;
      this.recomputeBufferSizeAfterLimit();
   }

   @Override
   public final boolean isAtEnd() {
      boolean atEnd = true;
      // bufferLimit is already clamped to the current limit, so this also reports the end of a
      // pushed sub-message.
      if (this.bufferPos != this.bufferLimit) {
         atEnd = false;
      }

      return atEnd;
   }

   @Override
   public final int getTotalBytesRead() {
      return this.bufferPos - this.bufferStart;
   }

   // Unrolled varint decoding; falls back to the byte-by-byte loop near the end of the buffer or on overlong input.
   public final int readRawVarint32() {
      int pos = this.bufferPos;
      int limit = this.bufferLimit;
      if (limit != pos) {
         int next = pos + 1;
         byte[] bytes = this.buffer;
         byte first = bytes[pos];
         // Single-byte values 0 to 127 return at once.
         if (first >= 0) {
            this.bufferPos = next;
            return first;
         }

         // The fast path needs ten readable bytes, the longest varint, so no byte read inside it
         // needs a bounds check.
         if (limit - next >= 9) {
            int cursor = pos + 2;
            // Each step shifts in the next signed byte and XORs it in; the sign of the running
            // value shows whether the byte just added ended the varint, and the constant XORs
            // cancel the continuation bits and sign extension folded in. Bytes 0x96 0x01 give 128
            // ^ -106, which is negative, and XOR with 0xffffff80 yields 150.
            int value7 = bytes[next] << 7 ^ first;
            int result;
            if (value7 < 0) {
               result = value7 ^ 0xffffff80;
            } else {
               int ahead = pos + 3;
               int value14 = bytes[cursor] << 14 ^ value7;
               if (value14 < 0) {
                  cursor = pos + 4;
                  int value21 = value14 ^ bytes[ahead] << 21;
                  if (value21 >= 0) {
                     ahead = pos + 5;
                     byte fifth = bytes[cursor];
                     result = value21 ^ fifth << 28 ^ 0xfe03f80;
                     // For a 32-bit result only the low bits of the fifth byte count; the further
                     // bytes that a negative int encoded as 64 bits carries are skipped without
                     // being added.
                     if (fifth < 0) {
                        cursor = pos + 6;
                        if (bytes[ahead] < 0) {
                           ahead = pos + 7;
                           if (bytes[cursor] >= 0) {
                              cursor = ahead;
                           } else {
                              cursor = pos + 8;
                              if (bytes[ahead] < 0) {
                                 ahead = pos + 9;
                                 if (bytes[cursor] >= 0) {
                                    cursor = ahead;
                                 } else {
                                    pos += 10;
                                    if (bytes[ahead] < 0) {
                                       // A tenth byte still marked as continued defers to the slow
                                       // path, which reports the malformed varint.
                                       return (int)this.readRawVarint64SlowPath();
                                    }

                                    cursor = pos;
                                 }
                              }
                           }
                        }
                     } else {
                        cursor = ahead;
                     }
                  } else {
                     result = 0xffe03f80 ^ value21;
                  }
               } else {
                  result = value14 ^ 0x3f80;
                  cursor = ahead;
               }
            }

            this.bufferPos = cursor;
            return result;
         }
      }

      return (int)this.readRawVarint64SlowPath();
   }

   public final long readRawVarint64() {
      int pos = this.bufferPos;
      int limit = this.bufferLimit;
      if (limit != pos) {
         int next = pos + 1;
         byte[] bytes = this.buffer;
         byte first = bytes[pos];
         if (first >= 0) {
            this.bufferPos = next;
            return first;
         }

         if (limit - next >= 9) {
            int cursor = pos + 2;
            int value7 = bytes[next] << 7 ^ first;
            long result;
            if (value7 < 0) {
               result = value7 ^ 0xffffff80;
            } else {
               int third = pos + 3;
               int value14 = bytes[cursor] << 14 ^ value7;
               if (value14 >= 0) {
                  result = value14 ^ 0x3f80;
                  cursor = third;
               } else {
                  int ahead = pos + 4;
                  int value21 = value14 ^ bytes[third] << 21;
                  if (value21 >= 0) {
                     cursor = pos + 5;
                     // Same unrolled scheme as readRawVarint32, widened to long from here on so
                     // shifts of 28 and more keep all bits.
                     long acc = value21 ^ (long)bytes[ahead] << 28;
                     long mask;
                     if (acc < 0L) {
                        ahead = pos + 6;
                        long accNext = acc ^ (long)bytes[cursor] << 35;
                        long negativeMask;
                        if (accNext < 0L) {
                           negativeMask = -34093383808L;
                           result = negativeMask ^ accNext;
                           cursor = ahead;
                        } else {
                           cursor = pos + 7;
                           acc = accNext ^ (long)bytes[ahead] << 42;
                           if (acc >= 0L) {
                              mask = 4363953127296L;
                              result = mask ^ acc;
                           } else {
                              ahead = pos + 8;
                              accNext = acc ^ (long)bytes[cursor] << 49;
                              if (accNext >= 0L) {
                                 cursor = pos + 9;
                                 result = accNext ^ (long)bytes[ahead] << 56 ^ 0xfe03f80fe03f80L;
                                 if (result < 0L) {
                                    pos += 10;
                                    // If even the tenth byte is continued, the slow path re-reads
                                    // from the unchanged bufferPos and throws malformed.
                                    if (bytes[cursor] < 0L) {
                                       return this.readRawVarint64SlowPath();
                                    }

                                    cursor = pos;
                                 }
                              } else {
                                 negativeMask = -558586000294016L;
                                 result = negativeMask ^ accNext;
                                 cursor = ahead;
                              }
                           }
                        }
                     } else {
                        mask = 266354560L;
                        result = mask ^ acc;
                     }
                  } else {
                     result = 0xffe03f80 ^ value21;
                     cursor = ahead;
                  }
               }
            }

            this.bufferPos = cursor;
            return result;
         }
      }

      return this.readRawVarint64SlowPath();
   }

   public final long readRawVarint64SlowPath() {
      try {
         long result = 0L;

         // Reads seven bits per byte, least significant first, for at most ten bytes (shifts 0 to
         // 63): 0xAC 0x02 gives 44 | 2 << 7 = 300.
         for(int shift = 0; shift < 64; shift += 7) {
            int pos = this.bufferPos;
            if (pos == this.bufferLimit) {
               throw InvalidMessageException.truncatedMessage();
            }

            this.bufferPos = pos + 1;
            byte current = this.buffer[pos];
            result |= (long)(current & 0x7f) << shift;
            if ((current & 0x80) == 0) {
               return result;
            }
         }

         throw InvalidMessageException.malformedVarint();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final int readRawFixed32() {
      try {
         int pos = this.bufferPos;
         // Little-endian, so bytes 01 00 00 00 read as 1; fewer than four remaining bytes throw
         // truncated and leave bufferPos unchanged.
         if (this.bufferLimit - pos >= 4) {
            this.bufferPos = pos + 4;
            byte[] bytes = this.buffer;
            int low = bytes[pos] & 0xff | (bytes[pos + 1] & 0xff) << 8 | (bytes[pos + 2] & 0xff) << 16;
            pos += 3;
            return (bytes[pos] & 0xff) << 24 | low;
         } else {
            throw InvalidMessageException.truncatedMessage();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final long readRawFixed64() {
      try {
         int pos = this.bufferPos;
         // Same little-endian assembly over eight bytes; masking each byte with 0xffL keeps sign
         // extension out of the higher bits.
         if (this.bufferLimit - pos >= 8) {
            this.bufferPos = pos + 8;
            byte[] bytes = this.buffer;
            long low = bytes[pos] & 0xffL | (bytes[pos + 1] & 0xffL) << 8 | (bytes[pos + 2] & 0xffL) << 16 | (bytes[pos + 3] & 0xffL) << 24 | (bytes[pos + 4] & 0xffL) << 32 | (bytes[pos + 5] & 0xffL) << 40 | (bytes[pos + 6] & 0xffL) << 48;
            pos += 7;
            return (bytes[pos] & 0xffL) << 56 | low;
         } else {
            throw InvalidMessageException.truncatedMessage();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void skipRawBytes(int length) throws InvalidMessageException {
      // Negative lengths throw negative size; lengths past bufferLimit, which respects the current
      // limit, throw truncated.
      if (length < 0 || length > this.bufferLimit - this.bufferPos) {
         if (length < 0) {
            throw InvalidMessageException.negativeSize();
         } else {
            throw InvalidMessageException.truncatedMessage();
         }
      } else {
         this.bufferPos += length;
      }
   }

   public final void recomputeBufferSizeAfterLimit() {
      // First adds back any tail hidden earlier, then hides whatever lies past currentLimit again,
      // so each push or pop starts from the full slice end.
      this.bufferLimit += this.bufferSizeAfterLimit;
      int limit = this.bufferLimit;
      int bufferEnd = limit - this.bufferStart;
      int currentLimit = this.currentLimit;
      if (bufferEnd > currentLimit) {
         this.bufferSizeAfterLimit = bufferEnd - currentLimit;
         this.bufferLimit = limit - this.bufferSizeAfterLimit;
      } else {
         this.bufferSizeAfterLimit = 0;
      }

   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
