/*
 * A MessageBase over a Schema: clone returns duplicate(), and the delegate is the schema it was
 * built with.
 */
package com.bellavia;

public final class CloneableNode extends MessageBase implements SchemaHolder {
    @Override
    public final Schema getDelegate() {
        return this.schema;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableNode(Schema schema) {
        super(schema);
    }
}
