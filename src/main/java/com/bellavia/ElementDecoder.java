/*
 * Declares the reads a decoder offers for one element at a time: primitives, strings, enums,
 * bytes, nested messages and groups. It also covers reading tags, skipping unknown content and
 * creating a field set. Some reads take a TypeMetadata descriptor with an index or tag, and others
 * take a BufferReader with a tag.
 */
package com.bellavia;

public interface ElementDecoder {
    boolean readBoolean(TypeMetadata descriptor, int index);
    byte readByte(BufferReader reader, int tag);
    char readChar(BufferReader reader, int tag);
    double readDouble(BufferReader reader, int tag);
    int readEnum(TypeMetadata descriptor, int tag);
    float readFloat(BufferReader reader, int tag);
    InlineDecoder readBytes(BufferReader reader, int tag);
    long readLong(TypeMetadata descriptor, int tag);
    Object readMessage(TypeMetadata descriptor, int index, ElementDeserializer deserializer, Object extensionFields);
    short readShort(BufferReader reader, int tag);
    String readString(TypeMetadata descriptor, int tag);
    int readTag(TypeMetadata descriptor);
    void skipUnknown(TypeMetadata descriptor);
    Object readGroup(TypeMetadata descriptor, int index, ElementDeserializer deserializer, Object extensionFields);
    DecoderFieldSet createFieldSet();
}
