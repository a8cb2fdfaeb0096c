/*
 * A polymorphic serializer that writes type information as an external property under a fixed
 * property name. It keeps its converter and property name when it is bound to a different
 * property.
 */
package com.bellavia;

public final class ExternalPropertyTypeSerializer extends BasePolymorphicSerializer {
    public final String propertyName;

    public ExternalPropertyTypeSerializer(ValueConverter converter, PropertyInfo property, String propertyName) {
        super(converter, property);
        this.propertyName = propertyName;
    }

    @Override
    public final PolymorphicSerializer withProperty(PropertyInfo property) {
        // Binding to the same property reuses this instance instead of creating a new one.
        if (this.property == property) {
            return this;
        }
        // Only the property changes; the converter and property name are carried over.
        return new ExternalPropertyTypeSerializer(this.converter, property, this.propertyName);
    }

    @Override
    public final String getPropertyName() {
        return propertyName;
    }

    @Override
    public final InclusionType getInclusion() {
        return InclusionType.EXTERNAL_PROPERTY;
    }
}
