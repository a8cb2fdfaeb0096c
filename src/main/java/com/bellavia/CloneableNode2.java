/*
 * A MessageBase built on one Schema, which it exposes as a SchemaProvider and clones through
 * copy().
 */
package com.bellavia;

public final class CloneableNode2 extends MessageBase implements SchemaProvider {
    public CloneableNode2(Schema schema) {
        super(schema);
    }

    @Override
    public final Schema getSchema() {
        return schema;
    }

    @Override
    public final Object clone() {
        return copy();
    }
}
