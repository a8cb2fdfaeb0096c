/*
 * Base serializer for collections that chooses, per property, the element serializer and whether
 * single-element arrays are written unwrapped. createSerializer weighs an annotation-declared
 * serializer, the format overrides and the provider's String serializer. It then switches to a
 * CollectionValueSerializer, asks the subclass for a copy through withFormat, or keeps this
 * instance. The schema is an array whose item schema the subclass supplies.
 */
package com.bellavia;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Objects;

public abstract class CollectionJsonSerializer extends BaseJsonSerializer implements ValueSerializerFactory {

    /**
     * This is null from the class constructor and set by the copy constructor. createSerializer
     * compares it with the property's format setting.
     */
    public final Boolean unwrapSingle;

    public CollectionJsonSerializer(Class cls) {
        super(cls, 0);
        this.unwrapSingle = null;
    }

    public CollectionJsonSerializer(CollectionJsonSerializer collectionJsonSerializer, Boolean bool) {
        super(collectionJsonSerializer);
        this.unwrapSingle = bool;
    }

    public abstract JsonValueSerializer withFormat(PropertyInfo property, Boolean bool);

    @Override
    public final JsonValueSerializer createSerializer(SerializationProvider provider, PropertyInfo property) {
        JsonValueSerializer annotatedSerializer;
        // With no property, or a property with no member or no serializer declared on it, no
        // annotated serializer is used.
        if (property != null) {
            CharWriterBase introspector = provider.config.introspector();
            AnnotatedItem member = property.getMember();
            if (member == null) {
                annotatedSerializer = null;
            } else {
                Object serializerDef = introspector.findSerializer(member);
                annotatedSerializer = serializerDef != null ? provider.serializerInstance(member, serializerDef) : null;
            }
        } else {
            annotatedSerializer = null;
        }
        FormatSettings findFormatOverrides = findFormatOverrides(provider, property, handledType());
        Boolean bool = null;
        if (findFormatOverrides != null) {
            bool = findFormatOverrides.getFeature(FormatFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED);
        }
        JsonValueSerializer findContextualConvertingSerializer = findContextualConvertingSerializer(provider, property, annotatedSerializer);
        // Falls back to the provider's serializer for String, so elements are written as String
        // values when nothing more specific applies.
        if (findContextualConvertingSerializer == null) {
            findContextualConvertingSerializer = provider.findValueSerializer(String.class, property);
        }
        // A non-default element serializer switches to a CollectionValueSerializer for String
        // elements that uses that serializer, and the unwrap check below is skipped.
        if (!isDefaultSerializer(findContextualConvertingSerializer)) {
            return new CollectionValueSerializer(provider.constructType(String.class), true, null, findContextualConvertingSerializer);
        }
        // Objects.equals treats two nulls as equal, so with no format override and no earlier
        // setting this instance is returned unchanged.
        if (!Objects.equals(bool, this.unwrapSingle)) {
            return withFormat(property, bool);
        }
        return this;
    }

    @Override
    public final boolean isEmpty(SerializationProvider provider, Object obj) {
        Collection collection = (Collection) obj;
        if (collection == null || collection.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void acceptJsonFormatVisitor(FormatVisitor visitor, TypeInfo typeHint) {
        // Only dereferences the visitor, so a null visitor throws NullPointerException; nothing is
        // reported to it.
        visitor.getClass();
    }

    @Override
    public final JsonTree getSchema(SerializationProvider provider, Type type) {
        JsonObjectTree createSchemaNode = createSchemaNode("array", true);
        createSchemaNode.put("items", createItemSchema());
        return createSchemaNode;
    }

    public abstract JsonObjectTree createItemSchema();
}
