/*
 * Computes the serialized byte size of one map entry in protocol-buffer wire format, with the key
 * as field 1 and the value as field 2. The constructor stores the key kind, the value kind and a
 * default message in a TypedTriple. computeFieldPairSize reads the two kinds back from such a
 * triple and maps each kind's ordinal through FieldKindSwitchMap to a case number. It then adds
 * each field's tag size to its payload size and sums the two.
 */
package com.bellavia;

public final class FieldSizer {
    public final TypedTriple sizeSpec;

    public FieldSizer(final FieldKind wt1, final FieldKind wt2, final DefaultMessage type) {
        TypedTriple spec = new TypedTriple(wt1, wt2, type, 15);
        this.sizeSpec = spec;
    }

    /**
     * Key and value must be boxed as the Java type their case casts to, or a ClassCastException is
     * thrown; a null throws NullPointerException on unboxing or getClass.
     */
    public static int computeFieldPairSize(final TypedTriple sizeSpec, final Object key, final Object value) {
        FieldKind keyWireType = (FieldKind) sizeSpec.keyFormat;
        int sizeDefault = WireSizeDefaults.value;
        int valueSize = 1;
        int keyTagSize = VarintSizes.computeTagSize(1);
        FieldKind group = FieldKind.GROUP;
        // A group is framed by a start tag and an end tag, so its tag cost counts twice.
        if (keyWireType == group) {
            keyTagSize *= 2;
        }
        // The switch map turns enum ordinals into the fixed case labels below; an ordinal the map
        // leaves at 0 falls to the default branch.
        int[] switchMap = FieldKindSwitchMap.$SwitchMap$com$chipotle$gig;

        int keySize;
        int length;
        int lengthSize;

        // Cases 1, 2, 6, 7, 8, 14 and 15 are fixed width and only cast the key to check its type;
        // the other cases measure the encoded length.
        switch (switchMap[keyWireType.ordinal()]) {
            case 1:
                ((Double) key).getClass();
                keySize = 8;
                break;
            case 2:
                ((Float) key).getClass();
                keySize = 4;
                break;
            case 3:
                keySize = VarintSizes.computeVarint64Size((Long) key);
                break;
            case 4:
                keySize = VarintSizes.computeVarint64Size((Long) key);
                break;
            case 5:
                // The int is widened to long first, so a negative key is sized as a full 64-bit
                // varint rather than a 32-bit one.
                keySize = VarintSizes.computeVarint64Size(((Integer) key).intValue());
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
                // Measured without a length prefix, unlike case 10.
                keySize = ((MessageSizer) (MessageAdapter) key).sizeOf(null);
                break;
            case 10:
                // Length-delimited: the payload plus the varint of its length, so a 200-byte
                // message costs 200 + 2 = 202, because 200 needs two 7-bit groups.
                length = ((MessageSizer) (MessageAdapter) key).sizeOf(null);
                lengthSize = VarintSizes.computeVarint32Size(length);
                keySize = length + lengthSize;
                break;
            case 11:
                // A key already held as ImmutableBytes is measured by its byte count plus a length
                // prefix; any other key must be a String.
                if (key instanceof ImmutableBytes) {
                    length = ((ImmutableBytes) key).size();
                    lengthSize = VarintSizes.computeVarint32Size(length);
                    keySize = length + lengthSize;
                    break;
                }
                keySize = VarintSizes.computeStringSize((String) key);
                break;
            case 12:
                // Accepts either ImmutableBytes or a raw byte array, each measured as its length
                // plus a length prefix.
                if (key instanceof ImmutableBytes) {
                    length = ((ImmutableBytes) key).size();
                    lengthSize = VarintSizes.computeVarint32Size(length);
                    keySize = length + lengthSize;
                    break;
                }
                length = ((byte[]) key).length;
                lengthSize = VarintSizes.computeVarint32Size(length);
                keySize = length + lengthSize;
                break;
            case 13:
                keySize = VarintSizes.computeVarint32Size((Integer) key);
                break;
            case 14:
                ((Integer) key).getClass();
                keySize = 4;
                break;
            case 15:
                ((Long) key).getClass();
                keySize = 8;
                break;
            case 16: {
                int key_s = (Integer) key;
                // Zigzag encoding maps signed values to unsigned so that small negatives stay
                // short: -1 becomes 1, 1 becomes 2 and -2 becomes 3, each one byte.
                keySize = VarintSizes.computeVarint32Size(key_s >> 31 ^ key_s << 1);
                break;
            }
            case 17: {
                long key_i = (Long) key;
                // The same zigzag mapping over 64 bits, where the arithmetic shift by 63 spreads
                // the sign bit.
                keySize = VarintSizes.computeVarint64Size(key_i >> 63 ^ key_i << 1);
                break;
            }
            case 18:
                keySize = VarintSizes.computeVarint64Size(((Integer) key).intValue());
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }

        // Key part of the entry: the payload plus the field 1 tag.
        int sizeNoTag = keySize + keyTagSize;

        FieldKind valueWireType = (FieldKind) sizeSpec.valueFormat;
        // The value is field number 2, and its tag is doubled for a group in the same way.
        int valueTagSize = VarintSizes.computeTagSize(2);
        if (valueWireType == group) {
            valueTagSize *= 2;
        }

        // The same per-case sizing as for the key, applied to the value.
        switch (switchMap[valueWireType.ordinal()]) {
            case 1:
                ((Double) value).getClass();
                valueSize = 8;
                break;
            case 2:
                ((Float) value).getClass();
                valueSize = 4;
                break;
            case 3:
                valueSize = VarintSizes.computeVarint64Size((Long) value);
                break;
            case 4:
                valueSize = VarintSizes.computeVarint64Size((Long) value);
                break;
            case 5:
                valueSize = VarintSizes.computeVarint64Size(((Integer) value).intValue());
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
                // A boolean keeps the initial size of one byte.
                ((Boolean) value).getClass();
                break;
            case 9:
                valueSize = ((MessageSizer) (MessageAdapter) value).sizeOf(null);
                break;
            case 10:
                length = ((MessageSizer) (MessageAdapter) value).sizeOf(null);
                lengthSize = VarintSizes.computeVarint32Size(length);
                valueSize = lengthSize + length;
                break;
            case 11:
                if (value instanceof ImmutableBytes) {
                    length = ((ImmutableBytes) value).size();
                    lengthSize = VarintSizes.computeVarint32Size(length);
                    valueSize = lengthSize + length;
                    break;
                }
                valueSize = VarintSizes.computeStringSize((String) value);
                break;
            case 12:
                if (value instanceof ImmutableBytes) {
                    length = ((ImmutableBytes) value).size();
                    lengthSize = VarintSizes.computeVarint32Size(length);
                    valueSize = lengthSize + length;
                    break;
                }
                length = ((byte[]) value).length;
                lengthSize = VarintSizes.computeVarint32Size(length);
                valueSize = lengthSize + length;
                break;
            case 13:
                valueSize = VarintSizes.computeVarint32Size((Integer) value);
                break;
            case 14:
                ((Integer) value).getClass();
                valueSize = 4;
                break;
            case 15:
                ((Long) value).getClass();
                valueSize = 8;
                break;
            case 16: {
                int value_s = (Integer) value;
                valueSize = VarintSizes.computeVarint32Size(value_s >> 31 ^ value_s << 1);
                break;
            }
            case 17: {
                long value_i = (Long) value;
                valueSize = VarintSizes.computeVarint64Size(value_i >> 63 ^ value_i << 1);
                break;
            }
            case 18:
                valueSize = VarintSizes.computeVarint64Size(((Integer) value).intValue());
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }

        // With one-byte tags, a zigzag key of -1 (case 16) and a boolean value total 1 + 1 + 1 + 1
        // = 4 bytes.
        int computedSize = valueSize + valueTagSize + sizeNoTag;

        return computedSize;
    }
}
