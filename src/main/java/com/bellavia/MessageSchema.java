/*
 * Declares what a schema must do for messages of one type: create, compare, hash and size them,
 * merge and freeze them, check that they are initialized, and parse or write their contents.
 */
package com.bellavia;

import java.io.IOException;

public interface MessageSchema {
    boolean areEqual(ProtoMessage message, ProtoMessage other);

    int computeHashCode(ProtoMessage message);

    int getSerializedSize(ProtoMessage message);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    void mergeFrom(Object message, Object other);

    ProtoMessage newInstance();

    void readFrom(Object message, ChangeOperationContainer changeOperationContainer, ExtensionRegistry extensionRegistry) throws IOException;

    void writeTo(Object message, ByteBufferFetcher byteBufferFetcher);
}
