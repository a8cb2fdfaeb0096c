/*
 * Holds protobuf fields as parallel tag and value arrays, with count marking how many slots are in
 * use. storeField appends when the set is mutable, growing both arrays through ensureCapacity.
 * getSerializedSize computes and caches the encoded size, and writeTo emits fields in stored order
 * through the writer's sink. Group values are nested sets, handled recursively in both paths.
 * equals and hashCode look only at the first count slots.
 */
package com.bellavia;

import java.util.Arrays;

public final class UnknownFieldSetLite {
   /**
    * Shared empty instance that is not mutable, so storeField on it throws
    * UnsupportedOperationException.
    */
   public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
   public int count;
   /**
    * -1 marks the size as not yet computed.
    */
   public int memoizedSerializedSize = -1;
   public int[] tags;
   public Object[] values;
   public boolean isMutable;

   public UnknownFieldSetLite(int count, int[] tags, Object[] values, boolean isMutable) {
      this.count = count;
      this.tags = tags;
      this.values = values;
      this.isMutable = isMutable;
   }

   public final void ensureCapacity(int minCapacity) {
      int[] tags = this.tags;
      // Grows only when needed, to 1.5 times count, but at least minCapacity and at least 8. E.g.
      // count 10 and minCapacity 11 on 10 slots give 15; count 0 and minCapacity 1 give 8.
      if (minCapacity > tags.length) {
         int count = this.count;
         int newCapacity = count / 2 + count;
         if (newCapacity < minCapacity) {
            newCapacity = minCapacity;
         }

         if (newCapacity < 8) {
            newCapacity = 8;
         }

         // Both arrays are resized together so tags and values stay index-aligned.
         this.tags = Arrays.copyOf(tags, newCapacity);
         this.values = Arrays.copyOf(this.values, newCapacity);
      }

   }

   public final int getSerializedSize() {
      int memoized = this.memoizedSerializedSize;
      if (memoized != -1) {
         return memoized;
      } else {
         int result = 0;

         for(int i = 0; i < this.count; ++i) {
            // The low three bits of a tag hold the wire type, the rest the field number.
            int tag = this.tags[i];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            // Varint (0) adds the tag size plus the value's varint length, fixed64 (1) adds 8, and
            // fixed32 (5) adds 4. Length-delimited (2) is sized by lengthDelimitedSize, and a
            // group (3) counts the tag twice, for its start and end, plus the nested set's size.
            // Any other wire type throws.
            if (wireType != 0) {
               if (wireType != 1) {
                  if (wireType != 2) {
                     if (wireType != 3) {
                        if (wireType != 5) {
                           throw new IllegalStateException(ProtoMessages.message());
                        }

                        ((Integer)this.values[i]).intValue();
                        result += ProtoSizeUtils.tagSize(fieldNumber) + 4;
                     } else {
                        result += ProtoSizeUtils.tagSize(fieldNumber) * 2 + ((UnknownFieldSetLite)this.values[i]).getSerializedSize();
                     }
                  } else {
                     result += ProtoSizeUtils.lengthDelimitedSize(fieldNumber, (RepeatedField)this.values[i]);
                  }
               } else {
                  ((Long)this.values[i]).longValue();
                  result += ProtoSizeUtils.tagSize(fieldNumber) + 8;
               }
            } else {
               long value = ((Long)this.values[i]).longValue();
               result += ProtoSizeUtils.tagSize(fieldNumber) + ProtoSizeUtils.varintSize(value);
            }
         }

         // Cached so later calls return at once without rescanning.
         this.memoizedSerializedSize = result;
         return result;
      }
   }

   public final void storeField(int tag, Object value) {
      // A set that is not mutable rejects every write.
      if (!this.isMutable) {
         throw new UnsupportedOperationException();
      } else {
         // Grows first so that index count is within both arrays.
         this.ensureCapacity(this.count + 1);
         int[] tags = this.tags;
         int count = this.count;
         tags[count] = tag;
         this.values[count] = value;
         this.count = count + 1;
      }
   }

   public final void writeTo(ResetCallback writer) {
      // An empty set writes nothing and never touches the writer, so a null writer throws only
      // when count is nonzero.
      if (this.count != 0) {
         writer.getClass();
         ProtoSizeUtils sink = (ProtoSizeUtils) writer.writer;
         SortOrder order = SortOrder.ASCENDING;

         for(int i = 0; i < this.count; ++i) {
            int tag = this.tags[i];
            Object value = this.values[i];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
               if (wireType != 1) {
                  if (wireType != 2) {
                     if (wireType != 3) {
                        if (wireType != 5) {
                           throw new RuntimeException(ProtoMessages.message());
                        }

                        sink.writeFixed32(fieldNumber, ((Integer)value).intValue());
                     } else {
                        order = SortOrder.ASCENDING;
                        // A group is written as a start tag (wire type 3), then the nested set
                        // through the same writer, then an end tag (wire type 4).
                        sink.writeTag(fieldNumber, 3);
                        ((UnknownFieldSetLite)value).writeTo(writer);
                        sink.writeTag(fieldNumber, 4);
                     }
                  } else {
                     // Length-delimited values go through the writer itself rather than its sink.
                     writer.writeRepeatedField(fieldNumber, (RepeatedField)value);
                  }
               } else {
                  sink.writeFixed64(fieldNumber, ((Long)value).longValue());
               }
            } else {
               sink.writeVarint64(fieldNumber, ((Long)value).longValue());
            }
         }
      }

   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object == null) {
         return false;
      } else if (!(object instanceof UnknownFieldSetLite)) {
         return false;
      } else {
         UnknownFieldSetLite other = (UnknownFieldSetLite)object;
         int count = this.count;
         // Matching counts ensure both loops stay within the other set's filled slots.
         if (count != other.count) {
            return false;
         } else {
            int[] tags = this.tags;
            int[] otherTags = other.tags;

            int i;
            for(i = 0; i < count; ++i) {
               if (tags[i] != otherTags[i]) {
                  return false;
               }
            }

            Object[] values = this.values;
            Object[] otherValues = other.values;
            count = this.count;

            for(i = 0; i < count; ++i) {
               // Values are compared with equals, so a null value among the first count slots
               // throws NullPointerException.
               if (!values[i].equals(otherValues[i])) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int count = this.count;
      // Mixes count, a 17-seeded, 31-multiplied hash of the tags, then one of the values. E.g. an
      // empty set gives (527 × 31 + 17) × 31 + 17 = 506991.
      int result = (527 + count) * 31;
      int[] tags = this.tags;
      int valuesHash = 17;
      int valueIndex = 0;
      int tagsHash = 17;

      for(int i = 0; i < count; ++i) {
         tagsHash = tagsHash * 31 + tags[i];
      }

      int combined = (result + tagsHash) * 31;
      Object[] values = this.values;
      int valueCount = this.count;

      for(; valueIndex < valueCount; ++valueIndex) {
         valuesHash = valuesHash * 31 + values[valueIndex].hashCode();
      }

      return combined + valuesHash;
   }
}
