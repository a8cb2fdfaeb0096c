package com.bellavia;

/**
 * Deserializer for embedded object values: returns the embedded object when it is null
 * or assignable to the declared type, otherwise reports a property mismatch.
 */
public final class ValueDeserializer
    extends BaseContextualDeserializer
{
    public final JavaType type;

    public final String propertyName;

    public ValueDeserializer(JavaType type, String propName) {
        super(type);
        this.type = type;
        propertyName = propName;
    }

    @Override
    public final Object deserialize(JsonParser p, DeserializationContext2 ctxt)
    {
        if (p.getCurrentToken() == JsonToken2.VALUE_EMBEDDED_OBJECT) {
            Object ob = p.getEmbeddedObject();
            // The check uses the runtime class, so subclasses of the declared raw type are
            // accepted.
            if (ob == null || type.rawClass.isAssignableFrom(ob.getClass())) {
                return ob;
            }
        }
        ctxt.reportPropertyMismatch(propertyName);
        throw null;
    }
}
