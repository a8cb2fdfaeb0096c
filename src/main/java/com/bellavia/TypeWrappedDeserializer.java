/*
 * Pairs a delegate deserializer with a fixed type deserializer. A plain deserialize call goes to
 * the delegate's deserializeWithType with that type deserializer. The null, empty, update,
 * property-name, type and logical-type methods forward to the delegate unchanged.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.Collection;

public final class TypeWrappedDeserializer extends BaseDeserializer implements Serializable {

    public final JsonValueDeserializer valueDeserializer;
    public final BaseDeserializer delegate;

    public TypeWrappedDeserializer(JsonValueDeserializer valueDeserializer, BaseDeserializer delegate) {
        super(0);
        this.valueDeserializer = valueDeserializer;
        this.delegate = delegate;
    }

    @Override
    public final Object getNullValue(DeserializationContext2 context) {
        // The null and empty values come from the delegate, so the wrapper treats missing values
        // exactly as the delegate does.
        return this.delegate.getNullValue(context);
    }

    @Override
    public final Object deserialize(JsonParser parser, DeserializationContext2 context) {
        return this.delegate.deserializeWithType(parser, context, this.valueDeserializer);
    }

    @Override
    public final Object deserializeInto(JsonParser parser, DeserializationContext2 context, Object intoValue) {
        // deserializeInto skips valueDeserializer, so updating an existing object gets no type
        // handling here.
        return this.delegate.deserializeInto(parser, context, intoValue);
    }

    @Override
    public final Object deserializeWithType(JsonParser parser, DeserializationContext2 context, JsonValueDeserializer typeDeserializer) {
        // The type deserializer is already fixed in this wrapper, so a second one cannot be
        // applied; this call always throws IllegalStateException.
        throw new IllegalStateException("Type-wrapped deserializer's deserializeWithType should never get called");
    }

    @Override
    public final Object getEmptyValue(DeserializationContext2 context) {
        return this.delegate.getEmptyValue(context);
    }

    @Override
    public final Collection getKnownPropertyNames() {
        return this.delegate.getKnownPropertyNames();
    }

    @Override
    public final Class handledType() {
        return this.delegate.handledType();
    }

    @Override
    public final SourceLocation getLogicalType() {
        return this.delegate.getLogicalType();
    }

    @Override
    public final Boolean supportsUpdate(DeserializerConfig config) {
        return this.delegate.supportsUpdate(config);
    }
}
