/*
 * Singleton JSON node for null: it serializes through the provider's null handling, reports
 * VALUE_NULL as its token, and treats any NullValueNode as equal.
 */
package com.bellavia;

public final class NullValueNode extends JsonValueNode {
    public static final NullValueNode INSTANCE = new NullValueNode();

    @Override
    public final void serialize(JsonGenerator jsonGenerator, SerializerProvider4 provider) {
        provider.serializeNull(jsonGenerator);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this || (obj instanceof NullValueNode)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the NULL kind's ordinal, the same for every instance, which matches equals.
        return JsonNodeKind.NULL.ordinal();
    }

    @Override
    public final JsonToken2 token() {
        return JsonToken2.VALUE_NULL;
    }
}
