/*
 * Encodes one map entry as a protobuf message, with the key as field 1 and the value as field 2.
 * Their wire types come from the FieldType pair stored in metadata. computeSerializedSize must
 * return exactly the number of bytes writeTo produces, so both use the same field numbers and
 * order. The size switches dispatch on FieldTypeSwitchMap, which turns each FieldType ordinal into
 * a case number.
 */
package com.bellavia;

public final class MapEntryCodec {
  /**
   * first holds the key FieldType and second holds the value FieldType, which is the layout both
   * static methods read.
   */
  public final ViewModelLazy metadata;
  public final Object key;

  public MapEntryCodec(FieldType keyType, FieldType valueType, Object defaultKey) {
    this.metadata = new ViewModelLazy(keyType, valueType, defaultKey, 14);
    this.key = defaultKey;
  }

  public static int computeSerializedSize(ViewModelLazy metadata, Object key, Object value) {
    FieldType keyType = (FieldType) metadata.first;
    int tagBase = WireFormat.tagBase;
    // Starts at 1 because the one-byte boolean branch of the value switch leaves it unchanged.
    int valueSize = 1;
    // Group fields carry both a start and an end tag.
    int keyTagSize = CodedOutputStream.computeTagSize(1);
    if (keyType == FieldType.GROUP) {
      keyTagSize *= 2;
    }
    int[] switchMap = FieldTypeSwitchMap.$SwitchMap$com$chipotle$FieldType;
    int keySize;
    int length;
    switch (switchMap[keyType.ordinal()]) {
      case 1:
        ((Double) key).getClass();
        keySize = 8;
        break;
      case 2:
        ((Float) key).getClass();
        keySize = 4;
        break;
      case 3:
        keySize = CodedOutputStream.computeUInt64SizeNoTag((Long) key);
        break;
      case 4:
        keySize = CodedOutputStream.computeUInt64SizeNoTag((Long) key);
        break;
      case 5:
        // The int is widened to long, so a negative key costs the full 10 varint bytes. For
        // example, -1 sizes as 10 bytes, not 5.
        keySize = CodedOutputStream.computeUInt64SizeNoTag(((Integer) key).intValue());
        break;
      case 6:
        ((Long) key).getClass();
        keySize = 8;
        break;
      case 7:
        ((Integer) key).getClass();
        keySize = 4;
        break;
      case 8:
        ((Boolean) key).getClass();
        keySize = 1;
        break;
      case 9:
        // Counts the message body with no length prefix.
        keySize = ((GeneratedMessageLite) key).getSerializedSize(null);
        break;
      case 10:
        length = ((GeneratedMessageLite) key).getSerializedSize(null);
        // Length-delimited form: a varint length prefix plus the bytes. A 200-byte message gives 2
        // + 200 = 202.
        keySize = length + CodedOutputStream.computeUInt32SizeNoTag(length);
        break;
      case 11:
        if (key instanceof ByteString) {
          length = ((ByteString) key).size();
          keySize = length + CodedOutputStream.computeUInt32SizeNoTag(length);
          break;
        }
        // A key here that is not a ByteString is a String, sized as its UTF-8 length plus a varint
        // prefix.
        keySize = CodedOutputStream.computeStringSizeNoTag((String) key);
        break;
      case 12:
        if (key instanceof ByteString) {
          length = ((ByteString) key).size();
          keySize = length + CodedOutputStream.computeUInt32SizeNoTag(length);
          break;
        }
        length = ((byte[]) key).length;
        keySize = length + CodedOutputStream.computeUInt32SizeNoTag(length);
        break;
      case 13:
        keySize = CodedOutputStream.computeUInt32SizeNoTag((Integer) key);
        break;
      case 14:
        ((Integer) key).getClass();
        keySize = 4;
        break;
      case 15:
        ((Long) key).getClass();
        keySize = 8;
        break;
      case 16:
        {
          // ZigZag encoding
          int intValue = (Integer) key;
          // Example: -1 maps to 1 and 1 maps to 2, so small negative numbers stay at one byte.
          keySize = CodedOutputStream.computeUInt32SizeNoTag(intValue >> 31 ^ intValue << 1);
          break;
        }
      case 17:
        {
          long longValue = (Long) key;
          keySize = CodedOutputStream.computeUInt64SizeNoTag(longValue >> 63 ^ longValue << 1);
          break;
        }
      case 18:
        // An EnumLite contributes its number and a plain Integer is used as it is. Both are sized
        // as 64-bit varints.
        keySize = key instanceof EnumLite
            ? CodedOutputStream.computeUInt64SizeNoTag(((EnumLite) key).getNumber())
            : CodedOutputStream.computeUInt64SizeNoTag(((Integer) key).intValue());
        break;
      default:
        // A FieldType whose ordinal has no entry in the switch map reads 0 and lands here.
        throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
    }
    int keyTotal = keySize + keyTagSize;
    FieldType valueType = (FieldType) metadata.second;
    int valueTagSize = CodedOutputStream.computeTagSize(2);
    if (valueType == FieldType.GROUP) {
      valueTagSize *= 2;
    }
    switch (switchMap[valueType.ordinal()]) {
      case 1:
        ((Double) value).getClass();
        valueSize = 8;
        break;
      case 2:
        ((Float) value).getClass();
        valueSize = 4;
        break;
      case 3:
        valueSize = CodedOutputStream.computeUInt64SizeNoTag((Long) value);
        break;
      case 4:
        valueSize = CodedOutputStream.computeUInt64SizeNoTag((Long) value);
        break;
      case 5:
        valueSize = CodedOutputStream.computeUInt64SizeNoTag(((Integer) value).intValue());
        break;
      case 6:
        ((Long) value).getClass();
        valueSize = 8;
        break;
      case 7:
        ((Integer) value).getClass();
        valueSize = 4;
        break;
      case 8:
        ((Boolean) value).getClass();
        // A Boolean value keeps the initial size of 1.
        break;
      case 9:
        valueSize = ((GeneratedMessageLite) value).getSerializedSize(null);
        break;
      case 10:
        length = ((GeneratedMessageLite) value).getSerializedSize(null);
        valueSize = CodedOutputStream.computeUInt32SizeNoTag(length) + length;
        break;
      case 11:
        if (value instanceof ByteString) {
          length = ((ByteString) value).size();
          valueSize = CodedOutputStream.computeUInt32SizeNoTag(length) + length;
          break;
        }
        valueSize = CodedOutputStream.computeStringSizeNoTag((String) value);
        break;
      case 12:
        if (value instanceof ByteString) {
          length = ((ByteString) value).size();
          valueSize = CodedOutputStream.computeUInt32SizeNoTag(length) + length;
          break;
        }
        length = ((byte[]) value).length;
        valueSize = CodedOutputStream.computeUInt32SizeNoTag(length) + length;
        break;
      case 13:
        valueSize = CodedOutputStream.computeUInt32SizeNoTag((Integer) value);
        break;
      case 14:
        ((Integer) value).getClass();
        valueSize = 4;
        break;
      case 15:
        ((Long) value).getClass();
        valueSize = 8;
        break;
      case 16:
        {
          int intValue = (Integer) value;
          valueSize = CodedOutputStream.computeUInt32SizeNoTag(intValue >> 31 ^ intValue << 1);
          break;
        }
      case 17:
        {
          long longValue = (Long) value;
          valueSize = CodedOutputStream.computeUInt64SizeNoTag(longValue >> 63 ^ longValue << 1);
          break;
        }
      case 18:
        valueSize = value instanceof EnumLite
            ? CodedOutputStream.computeUInt64SizeNoTag(((EnumLite) value).getNumber())
            : CodedOutputStream.computeUInt64SizeNoTag(((Integer) value).intValue());
        break;
      default:
        throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
    }
    // Example: a key in case 13 equal to 5 and a value in case 11 holding "abc" give (1 + 1) + (1
    // + 4) = 7.
    return valueSize + valueTagSize + keyTotal;
  }

  public static void writeTo(
      CodedOutputStream output, ViewModelLazy metadata, Object key, Object value) {
    // Writes the key and then the value, in the same order and with the same field numbers the
    // size was computed for.
    WireFormat.writeElement(output, (FieldType) metadata.first, 1, key);
    WireFormat.writeElement(output, (FieldType) metadata.second, 2, value);
  }
}
