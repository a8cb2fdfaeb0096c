/*
 * Describes one property backed by a single annotated member, answering each accessor query by
 * checking that member's runtime type. A ParameterAnnotation counts as the constructor, a
 * FieldAnnotation as the field, a MethodAnnotation with zero parameters as the getter and one with
 * a single parameter as the setter. The create factory takes the annotation handler from the
 * config and picks the visibility from the requested inclusion mode. Name, mutator name and
 * metadata come from the constructor arguments, with null metadata replaced by
 * PartialConfig.FALSE.
 */
package com.bellavia;

import kotlin.collections.EmptyIterator;

import java.util.Collections;
import java.util.Iterator;

public final class PropertyDescriptor2 extends PropertyDefinition {
    public static final int NONE = 0;
    public final AnnotationHandler bindings;
    public final AnnotatedAttribute member;
    public final LocalizedText propertyName;
    public final PartialConfig metadata;
    public final CreatorVisibility inclusion;

    public PropertyDescriptor2(AnnotationHandler bindings, AnnotatedAttribute member, LocalizedText propertyName, PartialConfig metadata, CreatorVisibility inclusion) {
        this.bindings = bindings;
        this.member = member;
        this.propertyName = propertyName;
        this.metadata = metadata == null ? PartialConfig.FALSE : metadata;
        this.inclusion = inclusion;
    }

    public static PropertyDescriptor2 create(BaseConfig2 config, AnnotatedTarget member, LocalizedText propertyName, PartialConfig metadata, IncludeMode defaultInclusion) {
        CreatorVisibility vis;

        // A null or USE_DEFAULTS mode keeps the shared default visibility; any other mode builds a
        // CreatorVisibility that carries only that mode, with its other three parts null.
        if (defaultInclusion == null || defaultInclusion == IncludeMode.USE_DEFAULTS) {
            vis = PropertyDefinition.DEFAULT_VISIBILITY;
        } else {
            vis = CreatorVisibility.EMPTY;
            vis = (defaultInclusion == IncludeMode.USE_DEFAULTS) ? vis : new CreatorVisibility(defaultInclusion, null, null, null);
        }

        return new PropertyDescriptor2(config.getAnnotationHandler(), member, propertyName, metadata, vis);
    }

    @Override
    public final boolean isRequired() {
        return false;
    }

    @Override
    public final LocalizedText getMutator() {
        return this.propertyName;
    }

    @Override
    public final PartialConfig getMetadata() {
        return this.metadata;
    }

    @Override
    public final boolean isIgnored() {
        return false;
    }

    @Override
    public final String getName() {
        return this.propertyName.text;
    }

    @Override
    public final CreatorVisibility getVisibility() {
        return this.inclusion;
    }

    @Override
    public final ParameterAnnotation getConstructor() {
        if (member instanceof ParameterAnnotation) {
            return (ParameterAnnotation) member;
        }
        return null;
    }

    @Override
    public final Iterator iterateAccessors() {
        ParameterAnnotation ctor = getConstructor();
        // Yields zero or one element, the constructor parameter, depending on whether the member
        // is one.
        if (ctor == null) return EmptyIterator.INSTANCE;
        return Collections.singleton(ctor).iterator();
    }

    @Override
    public final FieldAnnotation getField() {
        if (member instanceof FieldAnnotation) {
            return (FieldAnnotation) member;
        }
        return null;
    }

    @Override
    public final MethodAnnotation getGetter() {
        // A method with two or more parameters qualifies as neither getter nor setter, so it makes
        // this and getSetter both return null.
        if (member instanceof MethodAnnotation && ((MethodAnnotation) member).getParameterTypes().length == 0) {
            return (MethodAnnotation) member;
        }
        return null;
    }

    @Override
    public final JavaType getTypeInfo() {
        // Without a member, the type falls back to an unknown type here and the raw type to
        // Object.class below.
        if (member == null) return PropertyNamingStrategy.unknownType();
        return member.getType();
    }

    @Override
    public final Class getRawType() {
        if (member == null) return Object.class;
        return member.getRawType();
    }

    @Override
    public final MethodAnnotation getSetter() {
        if (member instanceof MethodAnnotation && ((MethodAnnotation) member).getParameterTypes().length == 1) {
            return (MethodAnnotation) member;
        }
        return null;
    }

    @Override
    public final LocalizedText getNonConstructorMutator() {
        if (bindings != null && member != null) {
            bindings.getClass();
        }
        return null;
    }

    @Override
    public final boolean isDefaultVisible() {
        return member instanceof ParameterAnnotation;
    }

    @Override
    public final boolean isExplicitlyNamed() {
        return member instanceof FieldAnnotation;
    }

    @Override
    public final boolean isMutatorOf(LocalizedText name) {
        return propertyName.equals(name);
    }

    @Override
    public final boolean isSetterless() {
        // True for fields, constructor parameters and methods with zero or several parameters,
        // because only a one-parameter method counts as a setter.
        return getSetter() == null;
    }
}
