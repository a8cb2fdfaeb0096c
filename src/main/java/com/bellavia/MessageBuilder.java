/*
 * Message type whose descriptor is the schema passed at construction and whose clone delegates to
 * duplicate.
 */
package com.bellavia;

public final class MessageBuilder extends MessageBase implements MessageProvider {
    @Override
    public final Schema getDescriptor() {
        return schema;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public MessageBuilder(Schema schema) {
        super(schema);
    }
}
