/*
 * Exposes the base message's schema and makes clone() return the base class's copy().
 */
package com.bellavia;

public final class ClonableNode extends MessageBase implements SchemaProvider {

    @Override
    public final Schema schema()
    {
        return schema;
    }

    @Override
    public final Object clone()
    {
        return copy();
    }

    public ClonableNode(Schema schema)
    {
        super(schema);
    }
}
