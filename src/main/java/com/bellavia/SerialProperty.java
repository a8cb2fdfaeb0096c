/*
 * Property descriptor whose four Object fields take different meanings depending on which
 * constructor filled them: a map with visibility settings, two class and annotation pairs, or a
 * name, type, attribute and config. Each accessor casts a field to the type it expects, so calling
 * one on an instance built by a different constructor throws ClassCastException when the stored
 * value has another type. The two accessor finders start from config defaults and layer on
 * overrides found on the annotated attribute.
 */
package com.bellavia;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public class SerialProperty implements AnnotationSource, Serializable, ValueResolver {
    public final Object context;
    public final Object member;
    public final Object metadata;
    public final Serializable type;

    /**
     * Here member holds the map, type the visibility, metadata the null handling and context the
     * type reference.
     */
    public SerialProperty(HashMap hashMap, CreatorVisibility creatorVisibility, NullHandling nullHandling, TypeRef typeRef) {
        this.member = hashMap;
        this.type = creatorVisibility;
        this.metadata = nullHandling;
        this.context = typeRef;
    }

    @Override
    public Annotation getAnnotation(Class cls) {
        // Matches the requested class against the two stored classes in order; asking for the
        // first class returns the first annotation, and an unmatched class gives null.
        Class cls2 = (Class) this.member;
        if (cls2 == cls) {
            return (Annotation) this.metadata;
        }
        if (((Class) this.type) == cls) {
            return (Annotation) this.context;
        }
        return null;
    }

    @Override
    public AnnotatedAttribute getCodec() {
        return (AnnotatedAttribute) this.context;
    }

    @Override
    public ConfigOverrideLevel createAccessor(BaseConfig2 baseConfig2, Class cls) {
        ConfigOverrideLevel level = baseConfig2.getDefaultLevel(cls);
        AnnotationHandler handler = baseConfig2.getAnnotationHandler();
        AnnotatedAttribute annotatedAttribute = (AnnotatedAttribute) this.context;
        // With no annotated attribute the config's default level is returned as it is.
        if (annotatedAttribute == null) {
            return level;
        }
        ConfigOverrideLevel override = handler.findLevel(annotatedAttribute);
        if (override != null) {
            // Overrides found on the attribute are layered onto the default level.
            return level.withOverrides(override);
        }
        return level;
    }

    @Override
    public CreatorVisibility findAccessor(BaseConfig2 baseConfig2, Class cls) {
        Class cls2 = ((PropertyType) this.type).rawClass;
        ObjectMapperConfig objectMapperConfig = (ObjectMapperConfig) baseConfig2;
        objectMapperConfig.findConfigOverride(cls2);
        objectMapperConfig.findConfigOverride(cls);
        // Starts from the visibility in the config overrides, which may be null.
        CreatorVisibility creatorVisibility = (CreatorVisibility) objectMapperConfig.configOverrides.visibility;
        CreatorVisibility visibility = null;
        if (creatorVisibility == null) {
            creatorVisibility = null;
        }
        if (creatorVisibility != null) {
            visibility = creatorVisibility;
        }
        AnnotationHandler handler = baseConfig2.getAnnotationHandler();
        AnnotatedAttribute annotatedAttribute = (AnnotatedAttribute) this.context;
        if (annotatedAttribute == null) {
            return visibility;
        }
        CreatorVisibility override = handler.findVisibility(annotatedAttribute);
        if (override != null) {
            // With no base visibility the attribute's override is used as it is; otherwise it is
            // merged onto the base.
            return visibility == null ? override : visibility.withOverrides(override);
        }
        return visibility;
    }

    @Override
    public LocalizedText getSchema() {
        return (LocalizedText) this.member;
    }

    @Override
    public PartialConfig getMetadata() {
        return (PartialConfig) this.metadata;
    }

    @Override
    public String getName() {
        return ((LocalizedText) this.member).text;
    }

    @Override
    public PropertyType getType() {
        return (PropertyType) this.type;
    }

    @Override
    public int size() {
        // Constant 2, whichever constructor was used.
        return 2;
    }

    public SerialProperty(Class cls, Annotation annotation, Class cls2, Annotation annotation2) {
        this.member = cls;
        this.metadata = annotation;
        this.type = cls2;
        this.context = annotation2;
    }

    /**
     * Here member holds the name, type the property type, metadata the partial config and context
     * the annotated attribute.
     */
    public SerialProperty(LocalizedText localizedText, PropertyType propertyType, LocalizedText localizedText2, AnnotatedAttribute annotatedAttribute, PartialConfig partialConfig) {
        this.member = localizedText;
        this.type = propertyType;
        this.metadata = partialConfig;
        this.context = annotatedAttribute;
    }
}
