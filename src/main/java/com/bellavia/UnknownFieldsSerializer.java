/*
 * Schema accessor covering a message's unknown-field set. Merging is delegated to SchemaUtil.
 * Equality, hashing and serialized size read only the unknownFields of each Schema, and new
 * instances come from the stored key.
 */
package com.bellavia;

import java.util.Objects;

public final class UnknownFieldsSerializer implements SchemaAccessor {


    public final UnknownFieldSchema unknownFieldSchema;

    public final ExtensionSchema extensionSchema;

    public final Key key;


    public UnknownFieldsSerializer(UnknownFieldSchema unknownFieldSchema, ExtensionSchema extensionSchema, Key key) {
        this.unknownFieldSchema = unknownFieldSchema;
        // A null extension schema fails at construction with NullPointerException.
        Objects.requireNonNull(extensionSchema);
        this.extensionSchema = extensionSchema;
        this.key = key;
    }


    @Override
    public final void merge(Object obj, Object other) {
        SchemaUtil.mergeUnknown(this.unknownFieldSchema, obj, other);
    }


    @Override
    public final void makeImmutable(Object obj) {
        this.unknownFieldSchema.getClass();
        ((Schema) obj).unknownFields.isMutable = false;
        this.extensionSchema.getClass();
        HelperKt.assertNull(obj);
        throw null;
    }


    @Override
    public final boolean isInitialized(Object obj) {
        this.extensionSchema.getClass();
        HelperKt.assertNull(obj);
        throw null;
    }


    @Override
    public final Object newInstance() {
        Key key = this.key;
        // A key that is itself a Schema makes a mutable instance directly; any other key builds
        // one from its default.
        if (key instanceof Schema) {
            return ((Schema) key).newMutableInstance();
        }
        return key.getDefault().newInstance();
    }


    @Override
    public final boolean fieldsEqual(Schema messageLite, Schema other) {
        this.unknownFieldSchema.getClass();
        UnknownFieldSet unknownFieldSet = messageLite.unknownFields;
        UnknownFieldSet otherFields = other.unknownFields;
        // Only the unknown-field sets are compared, so messages that differ elsewhere can still
        // count as equal here.
        if (!unknownFieldSet.equals(otherFields)) {
            return false;
        }
        return true;
    }


    @Override
    public final int hashCodeOf(Schema messageLite) {
        this.unknownFieldSchema.getClass();
        return messageLite.unknownFields.hashCode();
    }


    @Override
    public final int getSerializedSize(Schema messageLite) {
        this.unknownFieldSchema.getClass();
        UnknownFieldSet unknownFieldSet = messageLite.unknownFields;
        int memoizedSize = unknownFieldSet.memoizedSize;
        // -1 marks a size not yet computed; any other value is returned without walking the
        // entries.
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        for (int i = 0; i < unknownFieldSet.count; i++) {
            // The unsigned shift drops the low three wire-type bits of the tag, leaving the field
            // number.
            int fieldNumber = unknownFieldSet.tags[i] >>> 3;
            ByteInput byteInput = (ByteInput) unknownFieldSet.values[i];
            // Each entry's size is a header made of the uint32 size for 1 counted twice, the
            // uint32 size for 2 and the tag size of its field number, plus its value sized as a
            // bytes field numbered 3.
            int computeUInt32Size = CodedSizes.computeUInt32Size(1) * 2;
            int computeUInt32Size2 = CodedSizes.computeUInt32Size(2);
            int headerSize = CodedSizes.computeTagSize(fieldNumber) + computeUInt32Size2 + computeUInt32Size;
            size += CodedSizes.computeBytesSize(3, byteInput) + headerSize;
        }
        // Later calls return this cached total directly.
        unknownFieldSet.memoizedSize = size;
        return size;
    }


    @Override
    public final void mergeFromBytes(Object obj, byte[] bytes, int offset, int limit, UrlRecord urlRecord) {
        Schema messageSchema = (Schema) obj;
        UnknownFieldSet unknownFieldSet = messageSchema.unknownFields;
        // The shared default set is replaced with a fresh one first, so changes never reach the
        // instance other messages share.
        if (unknownFieldSet == UnknownFieldSet.DEFAULT_INSTANCE) {
            messageSchema.unknownFields = UnknownFieldSet.create();
        }
        throw ViewUtils2.castFailure(messageSchema);
    }


    @Override
    public final void writeTo(Object obj, ListUpdateCallback listUpdateCallback) {
        this.extensionSchema.getClass();
        HelperKt.assertNull(obj);
        throw null;
    }


    @Override
    public final void mergeFrom(Object obj, ChangeOperationContainer changeOperationContainer, ExtensionRegistryLite extensionRegistryLite) {
        this.unknownFieldSchema.getClass();
        UnknownFieldSchema.validate(obj);
        this.extensionSchema.getClass();
        obj.getClass();
        throw new ClassCastException();
    }
}
