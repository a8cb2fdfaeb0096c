/*
 * Wraps a ProtoMessage, returns the wrapped root, and implements clone by delegating to the base
 * class's duplicate.
 */
package com.bellavia;

public final class CloneableWrapper2 extends MessageBase implements MessageRootProvider {
    @Override
    public final ProtoMessage getRoot() {
        return rootMessage;
    }

    @Override // java.lang.Object
    public final Object clone() {
        return duplicate();
    }

    public CloneableWrapper2(ProtoMessage message) {
        super(message);
    }
}
