/*
 * Abstract description of one property: its constructor, field, getter and setter, its type,
 * metadata and flags, with subclasses supplying each lookup. A few rules are derived here from
 * those lookups. The accessor used for output prefers the getter over the field, and hasAccessor
 * checks the constructor, then the setter, then the field. Optional aspects such as injection,
 * reference, views and transience default to null or false unless a subclass overrides them.
 */
package com.bellavia;

import java.util.Iterator;

public abstract class PropertyDefinition implements Named2 {
    public static final CreatorVisibility DEFAULT_VISIBILITY = CreatorVisibility.DEFAULT_VISIBILITY;

    public abstract AnnotatedConstructor getConstructor();

    public abstract AnnotatedField getField();

    public abstract AnnotatedMethodRef getGetter();

    public PropertyNamingRef getInjectable() {
        return null;
    }

    public PropertyReference getReference() {
        return null;
    }

    public abstract LocalizedText getLocalizedText();

    public abstract LocalizedText getNonConstructorMutator();

    public abstract PartialConfig getMetadata();

    public abstract JavaType getTypeInfo();

    public abstract Class getRawType();

    public abstract AnnotatedMethodRef getSetter();

    public abstract boolean hasField();

    public abstract boolean isGetterless();

    public abstract boolean isIgnored();

    public abstract boolean isMutatorOf(LocalizedText property);

    public abstract boolean isRequired();

    public abstract boolean isSetterless();

    public abstract Iterator iterateAccessors();

    public boolean isTransient() {
        return false;
    }

    public boolean couldSerialize() {
        // True exactly when getAccessor finds either a getter or a field.
        return getAccessor() != null;
    }

    public boolean hasAccessor() {
        AnnotatedAttribute mostSpecificMember = getConstructor();
        // Short-circuit order: the setter is looked up only if there is no constructor, and the
        // field only if neither exists. The result is true if any of the three is present.
        if (mostSpecificMember == null && (mostSpecificMember = getSetter()) == null) {
            mostSpecificMember = getField();
        }
        return mostSpecificMember != null;
    }

    public final AnnotatedAttribute getAccessor() {
        AnnotatedAttribute getter = getGetter();
        return getter == null ? getField() : getter;
    }

    public abstract CreatorVisibility getVisibility();

    public Class[] getViews() {
        return null;
    }
}
