/*
 * Shared base for array deserializers that resolves per-property settings and supplies empty
 * values and merge behaviour. createValue reads the single-value unwrapping override and the
 * content-null policy. It returns this instance, or a copy made by withResolved when either
 * setting differs. getEmptyValue builds an empty array once through createEmptyArray and caches
 * it, and deserializeMerged combines freshly read content with an existing array.
 * deserializeFromNonArray decides whether a non-array token goes to deserializeFromString, is
 * wrapped through deserializeFromArray, or is reported as unexpected.
 */
package com.bellavia;

import java.lang.reflect.Array;
import java.util.Objects;

public abstract class ArrayDeserializerBase extends ExpressionNode implements ValueFactory {
    public static final int NONE;
    /**
     * Lazily filled cache of the empty array. Being transient, it is not written during Java
     * serialization.
     */
    public transient Object empty;
    /**
     * Null means no override, so the context feature decides. TRUE or FALSE forces the choice made
     * in deserializeFromNonArray.
     */
    public final Boolean unwrapSingle;
    public final NullValueProvider nuller;

    static {
        NONE = 0;
    }

    public ArrayDeserializerBase(Class classifier) {
        super(classifier);
        this.unwrapSingle = null;
        this.nuller = null;
    }

    /**
     * Copy constructor used by withResolved. Only the value class is taken from source; the cached
     * empty array is not carried over.
     */
    public ArrayDeserializerBase(ArrayDeserializerBase source, NullValueProvider nuller, Boolean unwrapper) {
        super(source.valueClass);
        this.unwrapSingle = unwrapper;
        this.nuller = nuller;
    }

    public abstract ArrayDeserializerBase withResolved(NullValueProvider nuller, Boolean unwrapper);

    public abstract Object deserializeFromArray(JsonParser p, DeserializationContext2 ctx);

    @Override
    public final Boolean getUnwrapSingle(mj4 shape) {
        return Boolean.TRUE;
    }

    @Override
    public final Object getEmptyValue(DeserializationContext2 ctx) {
        Object obj = this.empty;
        // The array is built on the first request and stored, and later calls return the cached
        // array.
        if (obj == null) {
            obj = this.createEmptyArray();
            this.empty = obj;
        }

        return obj;
    }
    
    public abstract Object createEmptyArray();

    @Override
    public ScalarKind getValueType() {
        return ScalarKind.Array;
    }

    @Override
    public final LoadingStrategy getEmptyAccessPattern() {
        return LoadingStrategy.CONSTANT;
    }

    @Override
    public final ix7 createValue(DeserializationContext2 ctxt, TypeDescriptor property) {
        // First: may have an override for Array handling
        DateTimeFeature unwrapFeat = DateTimeFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY;
        Class<?> arrayType = this.valueClass;
        ConfigOverrideLevel format = ExpressionNode.findFormatOverrides(ctxt, property, arrayType);
        Boolean unwrapSingle;
        // Without a format override, unwrapSingle stays null and the global feature decides later.
        if (format != null) {
            unwrapSingle = format.getFeature(unwrapFeat);
        } else {
            unwrapSingle = null;
        }
        // Then the null handling of the elements
        NullValueProvider p = null;
        // A property's own metadata takes precedence. Without a property, the config-wide setter
        // defaults supply the content-null policy.
        NullHandling action = (property != null)
                ? property.getMetadata().contentNulls
                : ((SetterDefaults) ctxt.config.configOverrides.setterDefaults).contentNulls;
        // Any policy other than SKIP or FAIL leaves p null, so null elements are kept as they are.
        if (action == NullHandling.SKIP) {
            p = SkippingNullProvider.INSTANCE;
        } else if (action == NullHandling.FAIL) {
            // The failing provider needs the element type. It comes from the array class's
            // component type when there is no property, and from the property's declared content
            // type otherwise.
            p = (property == null) ? new FailingNullProvider(null, ctxt.constructType(arrayType.getComponentType()))
                    : new FailingNullProvider(property.getSchema(), property.getType().getContentType());
        }

        // Returning this when nothing changed avoids creating a new deserializer. The nuller is
        // compared by reference.
        if (Objects.equals(unwrapSingle, this.unwrapSingle) && (p == this.nuller)) {
            return this;
        }
        return this.withResolved(p, unwrapSingle);
    }

    @Override
    public final Object deserializeWithType(JsonParser p, DeserializationContext2 ctxt,
            JsonValueDeserializer typeDeserializer) {
        return typeDeserializer.deserializeWithType(p, ctxt);
    }

    @Override
    public final Object deserializeMerged(JsonParser p, DeserializationContext2 ctx, Object original)
    {
        Object deser = this.deserialize(p, ctx);
        // A null or zero-length original returns the freshly read array as is, so mergeArrays only
        // ever sees non-empty originals.
        if (original == null || (Array.getLength(original) == 0)) {
            return deser;
        }
        return this.mergeArrays(original, deser);
    }
    
    // Only called when the original array is non-empty
    public abstract Object mergeArrays(Object original, Object toMerge);

    public final Object deserializeFromNonArray(JsonParser p, DeserializationContext2 ctx)
    {
        // A string token is routed to deserializeFromString before any wrapping is considered.
        if (p.hasToken(JsonToken2.VALUE_STRING)) {
            return this.deserializeFromString(p, ctx);
        }
        // Ok: may allow "auto-wrapping" in some cases:
        Boolean unwrap = this.unwrapSingle;
        // An explicit TRUE wraps. Null falls back to the context feature. FALSE always reaches the
        // error path.
        if ((unwrap == Boolean.TRUE)
            || ((unwrap == null) && ctx.isEnabled(DeserializerFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY))) {
            return this.deserializeFromArray(p, ctx);
        }
        // handleUnexpectedToken reports the token. If it returns, throw null raises a
        // NullPointerException, so no value is ever returned from this path.
        ctx.handleUnexpectedToken(this.valueClass, p);
        throw null;
    }
}
