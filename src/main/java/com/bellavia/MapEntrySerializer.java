/*
 * Writes one Map.Entry as an object holding a single field: the key serializer writes the key,
 * then a value serializer writes the value. createSerializer builds the configured instance,
 * taking key and value serializers from property annotations, the current fields or the provider,
 * and turning the property's content-inclusion mode into a suppression value plus a
 * null-suppression flag. serializeEntry then writes nothing for the pair when the value is null
 * and nulls are suppressed, when the value serializer reports it empty under the non-empty marker,
 * or when it equals the suppression value. Value serializers found by runtime class are cached in
 * dynamicSerializers, and the field is replaced whenever a lookup hands back a different cache
 * object.
 */
package com.bellavia;

import java.util.Map;

/**
 * Serializer for {@link java.util.Map.Entry} values.
 */
public final class MapEntrySerializer
    extends ContainerValueWriter
    implements ValueSerializerFactory
{
    /**
     * Compared by identity: a suppressableValue that is this exact constant means "ask the value
     * serializer whether the value is empty" rather than an equals test.
     */
    public final static IncludeMode NON_EMPTY_INCLUSION = IncludeMode.NON_EMPTY;

    /**
     * When null, values are written without type information; otherwise serializeWithType is used
     * for each value.
     */
    public final TypeInfoWriter typeSerializer;

    public final ValueType keyType;
    public final ValueType valueType;

    /**
     * When true and the declared value type is not Object, createSerializer resolves the value
     * serializer once from the declared type instead of per runtime class.
     */
    public final boolean staticTyping;

    /**
     * May be null; then annotation lookups and content-inclusion settings are skipped in
     * createSerializer.
     */
    public final ValueResolver property;

    /**
     * Key serializer used for non-null keys.
     */
    public ValueWriter keySerializer;

    /**
     * Value serializer; when null, it is resolved from the runtime class of each value.
     */
    public ValueWriter valueSerializer;

    /**
     * Per-class cache of value serializers found at runtime; it is reassigned whenever a lookup
     * returns a different cache object, so it cannot be final.
     */
    public RecyclerViewUtils dynamicSerializers;

    /**
     * Null disables value-based suppression, NON_EMPTY_INCLUSION selects the emptiness check, and
     * any other object is compared with equals against each non-null value.
     */
    public final Object suppressableValue;
    /**
     * When true, entries with a null value are left out entirely and isEmpty reports them as
     * empty.
     */
    public final boolean suppressNulls;

    /**
     * Leaves keySerializer and valueSerializer null and turns suppression off, so the instance
     * must go through createSerializer before serializeEntry handles a non-null key.
     */
    public MapEntrySerializer(ValueType mapType, ValueType keyType, ValueType valueType, boolean valueTypeIsStatic,
            DefaultTypeInfoWriter vts, ValueResolver property)
    {
        super(mapType);
        this.keyType = keyType;
        this.valueType = valueType;
        this.staticTyping = valueTypeIsStatic;
        this.typeSerializer = vts;
        this.property = property;
        // Each instance starts from the shared INSTANCE cache and reassigns only its own field
        // when a lookup yields a new cache.
        this.dynamicSerializers = ViewModelFactory6.INSTANCE;
        suppressableValue = null;
        suppressNulls = false;
    }

    /**
     * Alternate constructor used when creating actual contextual instances.
     */
    public MapEntrySerializer(MapEntrySerializer src,
        ValueWriter keySer, ValueWriter valueSer, Object suppressableValue, boolean suppressNulls)
    {
        // Keeps the type-id writer and property of src while replacing the serializers and the
        // suppression settings.
        this(src, src.typeSerializer, src.property, keySer, valueSer, suppressableValue, suppressNulls);
    }

    /**
     * Copies the key type, value type and static-typing flag from src and takes every serializer
     * and filter setting from the arguments; the superclass is built from Map.class and 0, not
     * from src's handled type.
     */
    private MapEntrySerializer(MapEntrySerializer src, TypeInfoWriter typeSer, ValueResolver property,
        ValueWriter keySer, ValueWriter valueSer, Object suppressableValue, boolean suppressNulls)
    {
        super(Map.class, 0);
        this.keyType = src.keyType;
        this.valueType = src.valueType;
        this.staticTyping = src.staticTyping;
        this.typeSerializer = typeSer;
        this.keySerializer = keySer;
        this.valueSerializer = valueSer;
        this.dynamicSerializers = ViewModelFactory6.INSTANCE;
        this.property = property;
        // and finally filtering
        this.suppressableValue = suppressableValue;
        this.suppressNulls = suppressNulls;
    }

    /**
     * Resolves key and value serializers and the content inclusion settings for the given property.
     */
    @Override
    public final ValueWriter createSerializer(SerializerProvider4 prov,
            ValueResolver property)
    {
        // Annotation-declared key and content serializers take precedence over those already held
        // in the fields.
        try {
            BaseConfig2 config = prov.config;
            AnnotationHandler intr = config.annotationHandler();
            Object newSuppressableValue = null;
            AnnotatedAttribute ann = property == null ? null : property.getCodec();
            ValueWriter ser = null;
            ValueWriter ser2 = null;
            if (ann != null) {
                Object kser = intr.keySerializerOf(ann);
                if (kser != null) {
                    ser = prov.serializerInstance(ann, kser);
                }
                Object vser = intr.contentSerializerOf(ann);
                if (vser != null) {
                    ser2 = prov.serializerInstance(ann, vser);
                }
            }
            // Passes the annotated content serializer, or else the current field, through
            // contextual resolution for this property; the result may still be null.
            ValueWriter valueSer = findContextualConvertingSerializer(prov, property,
                    ser2 == null ? valueSerializer : ser2);

            ValueType vt = valueType;
            // With static typing and a concrete declared type, the value serializer is fixed now;
            // for an Object-typed value it stays null and serializeEntry looks one up per value.
            if ((valueSer == null) && staticTyping && !vt.isObjectType()) {
                valueSer = prov.valueSerializerForType(vt, property);
            }
            ValueWriter keySer = (ser == null) ? keySerializer : ser;
            // When no key serializer is set, one is found for keyType; an existing one is
            // contextualized for the property instead.
            if (keySer == null) {
                keySer = prov.keySerializerForType(keyType, property);
            } else {
                keySer = prov.contextualKeySerializer(keySer, property);
            }

            boolean newSuppressNulls;
            CreatorVisibility include;
            IncludeMode contentIncl;
            // An explicit content-inclusion mode replaces the stored filter settings; with no
            // property, no accessor or USE_DEFAULTS, the else branch carries the current values
            // over.
            if (property != null
                    && (include = property.findAccessor(config, null)) != null
                    && (contentIncl = include.contentInclusion) != IncludeMode.USE_DEFAULTS) {
                // Nulls start out suppressed for every explicit mode; only the filter case and the
                // default branch change this.
                newSuppressNulls = true;
                // cases are IncludeMode ordinals
                switch (contentIncl.ordinal()) {
                // Suppresses values equal to the value type's default value; an array default is
                // first wrapped by BufferContext.wrapArray.
                case 4:
                    newSuppressableValue = UtilityFunctions.defaultValueOf(vt);
                    if (newSuppressableValue != null && newSuppressableValue.getClass().isArray()) {
                        newSuppressableValue = BufferContext.wrapArray(newSuppressableValue);
                    }
                    break;
                case 2:
                    // Only reference-typed values receive the emptiness check; for other types
                    // only nulls are suppressed.
                    if (vt.isReference()) {
                        newSuppressableValue = NON_EMPTY_INCLUSION;
                    }
                    break;
                case 3:
                    // Always applies the emptiness check to non-null values.
                    newSuppressableValue = NON_EMPTY_INCLUSION;
                    break;
                case 5:
                    // The filter object itself becomes the suppression value, so its equals
                    // decides each value, and the provider decides whether it also suppresses
                    // nulls.
                    newSuppressableValue = prov.filterInstance(include.contentFilter);
                    if (newSuppressableValue != null) {
                        newSuppressNulls = prov.filterSuppressesNulls(newSuppressableValue);
                    }
                    break;
                case 1:
                    // Nulls are suppressed and no value suppression is set.
                    break;
                default:
                    // Ordinals not handled above turn null suppression off and leave no
                    // suppression value.
                    newSuppressNulls = false;
                    break;
                }
            } else {
                newSuppressableValue = suppressableValue;
                newSuppressNulls = suppressNulls;
            }
            return new MapEntrySerializer(this, typeSerializer, property, keySer, valueSer, newSuppressableValue, newSuppressNulls);
        } catch (Throwable thrown) {
            // Checked exceptions from the provider calls propagate unchanged through sneakyThrow
            // even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ContainerValueWriter withFilterId(TypeInfoWriter typeSer)
    {
        // Same configuration, with values written through the given type-id writer.
        return new MapEntrySerializer(this, typeSer, property, keySerializer, valueSerializer, suppressableValue, suppressNulls);
    }

    @Override
    public final boolean isEmpty(final SerializerProvider4 provider, final Object object)
    {
        // Applies the same rules serializeEntry uses to skip a pair: a null value follows
        // suppressNulls, no suppression value means not empty, the marker asks the value
        // serializer, and any other value uses equals.
        final Map.Entry<?,?> entry = (Map.Entry<?,?>) object;
        final Object v = entry.getValue();
        if (v == null) {
            // null value -> suppressing?
            return suppressNulls;
        }
        final Object supp = suppressableValue;

        if (supp == null) {
            return false;
        }
        ValueWriter serializer = valueSerializer;

        // Resolves and caches the runtime-class serializer the same way serializeEntry's
        // non-generic branch does; a MappingFailure during resolution makes the entry count as not
        // empty.
        if (serializer == null) {
            final Class<?> cc = v.getClass();
            serializer = dynamicSerializers.serializerFor(cc);
            if (serializer == null) try {
                if (false) {
                    throw (MappingFailure) null;
                }
                RecyclerViewUtils s = dynamicSerializers;
                final ValueResolver property =
                    this.property;
                s = s.withSerializer(cc, serializer = provider.valueSerializerForClass(cc, property));
                if (dynamicSerializers != s) {
                    dynamicSerializers = s;
                }
            } catch (MappingFailure e) {
                return false;
            }
        }

        if (supp == NON_EMPTY_INCLUSION) {
            return serializer.isEmpty(provider, v);
        }

        // Example: under the default-value mode with an Integer default of 0, a value of 0 makes
        // the entry empty.
        return supp.equals(v);
    }

    @Override
    public final void serialize(Object value,
            TokenWriter g, SerializerProvider4 provider)
    {
        Map.Entry<Object,Object> entry = (Map.Entry<Object,Object>) value;
        // The entry is passed as the current value, and its single field is framed by the object
        // start and end.
        g.beginObject(entry);
        serializeEntry(entry, g, provider);
        g.endObject();
    }

    @Override
    public final void serializeWithType(Object value, TokenWriter g, SerializerProvider4 provider,
            TypeInfoWriter typeSer0)
    {
        Map.Entry<Object,Object> entry = (Map.Entry<Object,Object>) value;
        g.assignCurrentValue(entry);
        // The type id is written as a START_OBJECT prefix and suffix around the field, which
        // replaces the beginObject and endObject pair used by serialize.
        TypeIdInfo typeIdDef = typeSer0.writePrefix(g, typeSer0.typeIdFor(TokenKind.START_OBJECT, entry));
        serializeEntry(entry, g, provider);
        typeSer0.writeSuffix(g, typeIdDef);
    }

    /**
     * Every suppression check runs before the key is written, so a skipped pair leaves no field
     * name behind; on success it writes the key and then the value.
     */
    public final void serializeEntry(Map.Entry<Object,Object> entry,
            TokenWriter g, SerializerProvider4 provider)
    {
        try {
            Object key = entry.getKey();
            ValueWriter keySerializer;
            // A null key uses the provider's null-key serializer, which does not depend on
            // createSerializer having run.
            if (key == null) {
                keySerializer = provider.nullKeySerializer;
            } else {
                keySerializer = this.keySerializer;
            }
            Object value = entry.getValue();
            ValueWriter valueSer;
            if (value == null) {
                if (suppressNulls) {
                    return;
                }
                valueSer = provider.nullValueSerializer;
            } else {
                valueSer = this.valueSerializer;
                if (valueSer == null) { // no static serializer? Need to locate based on runtime class
                    Class<?> cc = value.getClass();
                    valueSer = dynamicSerializers.serializerFor(cc);
                    if (valueSer == null) {
                        ValueType vt = valueType;
                        // A generic declared type is specialized to the runtime class before the
                        // lookup, while other types are looked up by class alone; either way the
                        // serializer found is added to the cache.
                        if (vt.isGeneric()) {
                            RecyclerViewUtils s = dynamicSerializers;
                            TypedHolder result = s.findAndAdd(provider.specializeType(vt, cc), provider,
                                            property);
                            if (s != result.state) {
                                s = (RecyclerViewUtils) result.state;
                                dynamicSerializers = s; // will retain new version for future calls
                            }
                            valueSer = (ValueWriter) result.holder;
                        } else {
                            RecyclerViewUtils s = dynamicSerializers;
                            final ValueResolver property =
                                this.property;
                            valueSer = provider.valueSerializerForClass(cc, property);
                            s = s.withSerializer(cc, valueSer);
                            if (dynamicSerializers != s) {
                                dynamicSerializers = s;
                            }
                        }
                    }
                }
                // Suppression is tested only once a serializer is in hand, because the emptiness
                // check needs it. Example: with the marker set and a value the serializer reports
                // empty, the method returns before anything is written.
                final Object supp = suppressableValue;
                if (supp != null) {
                    // For non-empty check, let's directly rely on serializer's
                    if ((supp == NON_EMPTY_INCLUSION) && valueSer.isEmpty(provider, value)) {
                        return;
                    }
                    if (supp.equals(value)) {
                        return;
                    }
                }
            }
            keySerializer.serialize(key, g, provider);
            // And then value
            final TypeInfoWriter typeSer = this.typeSerializer;
            try {
                if (typeSer == null) {
                    valueSer.serialize(value, g, provider);
                } else {
                    valueSer.serializeWithType(value, g, provider, typeSer);
                }
            } catch (Exception e) {
                // A failure while writing the value is wrapped with the entry and a key label from
                // StringHelpers.orDefault(key, "") as context.
                wrapAndThrow(provider, e, entry, StringHelpers.orDefault(key, ""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
