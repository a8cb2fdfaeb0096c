/*
 * Message type over a Schema. clone returns copyBuilder's result, and getDefaultInstance returns
 * the shared defaultInstance.
 */
package com.bellavia;

public final class ListNodeSnapshot extends MessageBase implements MessageOrBuilder {
    @Override
    public final Schema getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public ListNodeSnapshot(Schema schema) {
        super(schema);
    }
}
