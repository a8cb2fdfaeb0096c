/*
 * Singleton deserializer that builds JsonObjectNode trees with the node factory from the context's
 * config. deserialize accepts three positions: at START_OBJECT it reads the whole object into a
 * new node, at FIELD_NAME it reads from the current field, and at END_OBJECT it returns an empty
 * node. deserializeInto merges into an existing node instead of creating one.
 */
package com.bellavia;

public final class JsonObjectNodeDeserializer extends StdDeserializerBase {
    /**
     * Passes Boolean.TRUE as the second constructor argument to the base class.
     */
    public static final JsonObjectNodeDeserializer INSTANCE = new JsonObjectNodeDeserializer(JsonObjectNode.class, Boolean.TRUE);

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext2 deserializationContext2) {
        NoAnnotations noAnnotations = deserializationContext2.config.nodeFactory;
        if (jsonParser.isStartObject()) {
            // getClass acts as a null check on the node factory and throws NullPointerException if
            // it is missing.
            noAnnotations.getClass();
            JsonObjectNode objectNode = new JsonObjectNode(noAnnotations);
            // Each call gets a fresh ContainerStack, so no parse state carries over between calls.
            readObjectInto(jsonParser, deserializationContext2, noAnnotations, new ContainerStack('\0', 1), objectNode);
            return objectNode;
        }
        if (jsonParser.hasToken(JsonToken2.FIELD_NAME)) {
            return readObjectFromField(jsonParser, deserializationContext2, noAnnotations, new ContainerStack('\0', 1));
        }
        if (!jsonParser.hasToken(JsonToken2.END_OBJECT)) {
            // Any other token goes to the context's handler. If the handler returns, throw null
            // raises a NullPointerException.
            deserializationContext2.handleUnexpectedToken(JsonObjectNode.class, jsonParser);
            throw null;
        }
        noAnnotations.getClass();
        return new JsonObjectNode(noAnnotations);
    }

    @Override
    public final Object deserializeInto(JsonParser jsonParser, DeserializationContext2 deserializationContext2, Object obj) {
        JsonObjectNode objectNode = (JsonObjectNode) obj;
        // Merging is allowed only from START_OBJECT or FIELD_NAME; any other token takes the same
        // unexpected-token path as deserialize.
        if (jsonParser.isStartObject() || jsonParser.hasToken(JsonToken2.FIELD_NAME)) {
            return (JsonObjectNode) updateObject(jsonParser, deserializationContext2, objectNode, new ContainerStack('\0', 1));
        }
        deserializationContext2.handleUnexpectedToken(JsonObjectNode.class, jsonParser);
        throw null;
    }

    public JsonObjectNodeDeserializer(Class type, Boolean mergeable) {
        super(type, mergeable);
    }
}
