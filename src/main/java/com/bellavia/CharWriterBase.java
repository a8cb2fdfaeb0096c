/*
 * Supplies fallback answers for a long set of annotation lookups, mostly null, false, the value
 * passed in, or a DEFAULT constant. Some methods depend on others, so overriding one hook changes
 * several answers. findVisibility delegates to findVisibilityDefault. findInclusion consults
 * hasCreatorAnnotation and then findPropertyInclusion. isStructural consults isBeanInstance and
 * hasAsValue consults isNonSerializable. findNullValueMarker builds its result from
 * findRawDefault. processParameter is the one abstract method, which every concrete subclass must
 * implement.
 */
package com.bellavia;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * Base introspector whose lookups all default to "nothing found"; subclasses
 * override the ones they support.
 */
public abstract class CharWriterBase implements Serializable {

    /**
     * Returns false only for instances that also implement SerializableMarker2, and true for every
     * other subclass.
     */
    public boolean supportsSerialization() {
        return !(this instanceof SerializableMarker2);
    }

    /**
     * Like findNullHandling, this returns a non-null DEFAULT constant rather than null.
     */
    public ConfigOverrideLevel findConfigOverride(ComposeStateUtils vc) {
        return ConfigOverrideLevel.DEFAULT;
    }

    /**
     * The default is null, not an empty list.
     */
    public List findPropertyNames(AnnotatedAttribute ac) {
        return null;
    }

    public String findNamespace(AnnotatedAttribute ac) {
        return null;
    }

    /**
     * Does nothing by default and leaves works exactly as the caller passed it.
     */
    public void annotateProperties(BaseConfig2 config, AnnotatedMemberRef beanType,
            ArrayList works) {
    }

    /**
     * Falls back to {@link #findVisibilityDefault} unless overridden.
     */
    public Visibility findVisibility(ComposeStateUtils annotated) {
        return findVisibilityDefault(annotated);
    }

    /**
     * Overriding this also changes what findVisibility returns, unless findVisibility itself is
     * overridden.
     */
    public Visibility findVisibilityDefault(ComposeStateUtils annotated) {
        return Visibility.DEFAULT;
    }

    public CreatorVisibility findCreatorVisibility(ComposeStateUtils annotated) {
        return CreatorVisibility.DEFAULT;
    }

    public SetterVisibility findSetterVisibility(ComposeStateUtils forType) {
        return SetterVisibility.DEFAULT;
    }

    public Class[] findViewClasses(ComposeStateUtils annotated) {
        return null;
    }

    /**
     * Identity default: the base type passes through unchanged.
     */
    public TypeRef refineType(AnnotatedMemberRef annotated, TypeRef baseType) {
        return baseType;
    }

    /**
     * Both refine methods return baseType as given, so without an override serialization and
     * deserialization see the same type.
     */
    public TypeInfo refineSerializationType(BaseConfig2 config,
            ComposeStateUtils a, TypeInfo baseType) {
        return baseType;
    }

    public TypeInfo refineDeserializationType(BaseConfig2 config,
            ComposeStateUtils a, TypeInfo baseType) {
        return baseType;
    }

    public boolean hasCreatorAnnotation(ComposeStateUtils annotated) {
        return false;
    }

    public Object findNullSerializer(AnnotatedMemberRef annotated) {
        return null;
    }

    public boolean isAnnotationRelevant(Annotation annotation) {
        return false;
    }

    /**
     * Only resolved for elements with a creator annotation; defaults to
     * {@link ResolutionMode#DEFAULT} when no explicit inclusion is found.
     */
    public ResolutionMode findInclusion(BaseConfig2 config,
            ComposeStateUtils annotated) {
        if (hasCreatorAnnotation(annotated)) {
            ResolutionMode ref = findPropertyInclusion(annotated);
            // With a creator annotation and findPropertyInclusion left at null, the result is
            // ResolutionMode.DEFAULT. Without the annotation the result is null, which the caller
            // must tell apart from DEFAULT.
            if (ref == null) {
                ref = ResolutionMode.DEFAULT;
            }
            return ref;
        }
        return null;
    }

    public ResolutionMode findPropertyInclusion(ComposeStateUtils annotated) {
        return null;
    }

    public Boolean findAutoDetection(AnnotatedMemberRef ac) {
        return null;
    }

    public Boolean isStructural(AnnotatedAttribute annotated) {
        // Gives a definite true only for methods that isBeanInstance accepts. Other elements and
        // rejected methods give null, never false, so the answer stays unknown rather than no.
        if (annotated instanceof AnnotatedMethodRef) {
            if (isBeanInstance((AnnotatedMethodRef) annotated)) {
                return true;
            }
        }
        return null;
    }

    public boolean hasRequiredMarker(AnnotatedAttribute annotated) {
        return false;
    }

    public Object findSerializationType(ComposeStateUtils annotated) {
        return null;
    }

    public Boolean findSerializeAsType(AnnotatedAttribute annotated) {
        return null;
    }

    public ValueSerializerRef findSerializer(BaseConfig2 config,
            AnnotatedAttribute annotated, TypeInfo type) {
        return null;
    }

    public ValueSerializerRef findDeserializer(BaseConfig2 config,
            AnnotatedAttribute annotated, TypeInfo type) {
        return null;
    }

    public Object findInjectable(ComposeStateUtils annotated) {
        return null;
    }

    public Object findSubtypeId(AnnotatedAttribute ann) {
        return null;
    }

    public TypeResolverBuilder findTypeResolver(ComposeStateUtils ann) {
        return null;
    }

    public Boolean findEnumCaseInsensitivity(ComposeStateUtils annotated) {
        return null;
    }

    public LocalizedText findConverter(AnnotatedMemberRef annotated) {
        return null;
    }

    public Object findDefaultValue(AnnotatedAttribute annotated) {
        return null;
    }

    public PropertyName findPropertyName(AnnotatedMemberRef annotated) {
        return null;
    }

    public Boolean findSerializableFlag(AnnotatedAttribute annotated) {
        return null;
    }

    public boolean isBeanInstance(AnnotatedMethodRef annotated) {
        return false;
    }

    public boolean isNonSerializable(AnnotatedMethodRef annotated) {
        return false;
    }

    public Object findInjectableValueId(ComposeStateUtils annotated) {
        return null;
    }

    public Class findPolymorphicBase(AnnotatedMemberRef member) {
        return null;
    }

    public Object findBuilderConfig(ComposeStateUtils ac) {
        return null;
    }

    /**
     * This is the only abstract member, and its int argument gets its meaning only from the
     * implementing subclass.
     */
    public abstract void processParameter(ObjectBuilderRef ref1, int no);

    public Boolean findMergeInfo(AnnotatedAttribute annotated) {
        return null;
    }

    public Object findContentDeserializer(AnnotatedAttribute annotated) {
        return null;
    }

    public Object findEnumValueHandler(AnnotatedMemberRef annotated) {
        return null;
    }

    public ValueSerializerRef findContentSerializer(AnnotatedMemberRef annotated, TypeInfo originalType, BaseConfig2 bc) {
        return null;
    }

    public Object findFilterId(ComposeStateUtils annotated) {
        return null;
    }

    public Object findKeyGenerator(ComposeStateUtils atcs) {
        return null;
    }

    /**
     * A non-null constant, unlike most lookups here.
     */
    public NullHandling findNullHandling(AnnotatedAttribute annotated) {
        return NullHandling.DEFAULT;
    }

    public Object findObjectIdGenerator(ComposeStateUtils ac) {
        return null;
    }

    public EnumNamingRef findEnumNaming(ComposeStateUtils ac) {
        return null;
    }

    public List findSubtypes(ComposeStateUtils a) {
        return null;
    }

    public Object findDeserializationConverter(ComposeStateUtils a) {
        return null;
    }

    public Boolean findPropertyInheritance(AnnotatedAttribute ac) {
        return null;
    }

    public Boolean isUnwrapper(AnnotatedAttribute annotated) {
        return null;
    }

    /**
     * Wraps the raw default of the element; an empty string maps to the shared
     * empty marker, no default at all yields {@code null}.
     */
    public NullValueWrapper findNullValueMarker(AnnotatedAttribute annotated) {
        Object docValue = findRawDefault(annotated);
        if (docValue != null) {
            // A raw default of "" becomes null here and yields the shared EMPTY wrapper. A raw
            // default of 5 yields a new wrapper holding 5, with null as its second argument.
            if ("".equals(docValue)) {
                docValue = null;
            }
            // docValue can only be null here if it was the empty string, because the outer check
            // already excluded a raw null.
            if (docValue == null) {
                return NullValueWrapper.EMPTY;
            }
            return new NullValueWrapper(docValue, null);
        }
        return null;
    }

    public Object findRawDefault(AnnotatedAttribute annotated) {
        return null;
    }

    public Boolean hasAsValue(AnnotatedAttribute a) {
        // Mirrors isStructural: the result is true only for methods that isNonSerializable
        // accepts, and null in every other case.
        if (a instanceof AnnotatedMethodRef) {
            if (isNonSerializable((AnnotatedMethodRef) a)) {
                return true;
            }
        }
        return null;
    }

    /**
     * Returns the same names array reference that was passed in, so the caller gets back its own
     * array.
     */
    public String[] findEnums(Class enumClass, Enum[] enumValues, String[] names) {
        return names;
    }

    /**
     * No-op default that leaves aliases as passed.
     */
    public void assignEnumNames(Class<?> cls, Enum<?>[] names, String[][] aliases) {
    }

    public String findNullSerializerName(AnnotatedMemberRef ap) {
        return null;
    }

    public PropertyNamingRef findNamingStrategy(AnnotatedAttribute a) {
        return null;
    }

    public Enum findDefaultEnumValue(Class enumClass) {
        return null;
    }

    public ValueSettings findValueSettings(ComposeStateUtils annotated) {
        return null;
    }

    public String findDescription(AnnotatedAttribute annotated) {
        return null;
    }

    public Integer findIndex(AnnotatedAttribute annotated) {
        return null;
    }

    public ReferenceInfo findReferenceInfo(AnnotatedAttribute annotated) {
        return null;
    }

    public String[] findNameOrder(AnnotatedMemberRef ac) {
        return null;
    }

    public Object findSerializationConverter(ComposeStateUtils annotated) {
        return null;
    }

    public PropertyName findAlternateName(AnnotatedAttribute annotated) {
        return null;
    }

    public PropertyName findWrapperName(AnnotatedAttribute annotated) {
        return null;
    }

    /**
     * Identity default: the resolver passes through unchanged.
     */
    public TypeResolverBuilder adjustTypeResolver(ComposeStateUtils annotated, TypeResolverBuilder resolver) {
        return resolver;
    }

    public AnnotatedMethodRef pickPreferredMethod(AnnotatedMethodRef first, AnnotatedMethodRef second) {
        // Returns null instead of either argument, so by default neither method is preferred.
        return null;
    }
}
