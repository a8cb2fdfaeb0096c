/*
 * Immutable type descriptor for a map-like class, carrying a key type and a value type on top of
 * the class, bindings, supertypes and handlers held by JavaTypeBase. Each with... method returns a
 * new instance that copies every field except the one it changes. Several of them return this when
 * nothing would change, so callers must always use the returned object. Signature and canonical
 * forms nest the key and value types' own renderings. Equality depends on the class plus both
 * component types.
 */
package com.bellavia;

public final class MapJavaType extends JavaTypeBase {
    /**
     * Neither component is null-checked by equals, the generic signature or the with... copies, so
     * both are expected to be non-null.
     */
    public final JavaType _keyType;
    public final JavaType _valueType;

    /**
     * The _hash fields of both components are read in the super call, so a null key or value
     * throws NullPointerException; for example, key hash 5 and value hash 3 give 5 ^ 3 = 6 as the
     * hash passed up.
     */
    public MapJavaType(Class<?> cls, TypeBindings typeBindings, JavaType javaType, JavaType[] javaTypeArr, JavaType javaType2, JavaType javaType3, Object obj, Object obj2, boolean z) {
        super(cls, typeBindings, javaType, javaTypeArr, javaType2._hash ^ javaType3._hash, obj, obj2, z);
        this._keyType = javaType2;
        this._valueType = javaType3;
    }

    @Override
    public final JavaType getValueType() {
        return this._valueType;
    }

    @Override
    public final StringBuilder appendErasedSignature(StringBuilder sb) {
        // The erased form writes only the class prefix, and the key and value types do not appear
        // in it.
        JavaTypeBase.appendSignaturePrefix(this._class, sb, true);
        return sb;
    }

    @Override
    public final StringBuilder appendGenericSignature(StringBuilder sb) {
        JavaTypeBase.appendSignaturePrefix(this._class, sb, false);
        // The key and value signatures are appended back to back with no separator between them,
        // inside '<' and '>;'.
        sb.append('<');
        this._keyType.appendGenericSignature(sb);
        this._valueType.appendGenericSignature(sb);
        sb.append(">;");
        return sb;
    }

    @Override
    public final JavaType getKeyType() {
        return this._keyType;
    }

    @Override
    public final boolean hasGenericTypes() {
        // True if the base reports generic types or either component does, checked in that order
        // and stopping at the first true.
        return super.hasGenericTypes() || this._valueType.hasGenericTypes() || this._keyType.hasGenericTypes();
    }

    @Override
    public final boolean isMapLikeType() {
        return true;
    }

    @Override
    public final JavaType withClass(Class<?> cls, TypeBindings typeBindings, JavaType javaType, JavaType[] javaTypeArr) {
        // Keeps the key, value, handlers and static flag while swapping in the new class, bindings
        // and supertypes.
        return new MapJavaType(cls, typeBindings, javaType, javaTypeArr, this._keyType, this._valueType, this._valueHandler, this._typeHandler, this._asStatic);
    }

    @Override
    public final JavaType withContentType(JavaType javaType) {
        // This is an identity check, not equals, so an equal but distinct value type still
        // produces a new instance.
        if (this._valueType == javaType) {
            return this;
        }
        return new MapJavaType(this._class, this._typeBindings, this._superClass, this._superInterfaces, this._keyType, javaType, this._valueHandler, this._typeHandler, this._asStatic);
    }

    @Override
    public final JavaType withContentTypeHandler(Object obj) {
        // The type handler goes onto the value type, not onto this map type; the key and this
        // type's own handlers stay unchanged.
        JavaType withTypeHandler = this._valueType.withTypeHandler(obj);
        return new MapJavaType(this._class, this._typeBindings, this._superClass, this._superInterfaces, this._keyType, withTypeHandler, this._valueHandler, this._typeHandler, this._asStatic);
    }

    @Override
    public final JavaType withContentValueHandler(ValueHandler valueHandler) {
        JavaType withValueHandler = this._valueType.withValueHandler(valueHandler);
        return new MapJavaType(this._class, this._typeBindings, this._superClass, this._superInterfaces, this._keyType, withValueHandler, this._valueHandler, this._typeHandler, this._asStatic);
    }

    @Override
    public final JavaType refineSpecialization(JavaType javaType) {
        // The base refines first, then the key and value types are narrowed against the target's;
        // each step replaces a component only when its refinement returns a different object.
        JavaType refineSpecialization = super.refineSpecialization(javaType);
        JavaType keyType = javaType.getKeyType();
        // Key refinement needs the base result to still be a MapJavaType, because withKeyType
        // exists only on this class; otherwise the key step is skipped.
        if (refineSpecialization instanceof MapJavaType && keyType != null) {
            JavaType refineSpecialization2 = this._keyType.refineSpecialization(keyType);
            if (refineSpecialization2 != this._keyType) {
                refineSpecialization = ((MapJavaType) refineSpecialization).withKeyType(refineSpecialization2);
            }
        }
        JavaType valueType = javaType.getValueType();
        if (valueType != null) {
            JavaType javaType2 = this._valueType;
            JavaType refineSpecialization3 = javaType2.refineSpecialization(valueType);
            if (refineSpecialization3 != javaType2) {
                // Value refinement uses withContentType, which any JavaType offers, so it applies
                // even when the base result is no longer a map type.
                return refineSpecialization.withContentType(refineSpecialization3);
            }
        }
        return refineSpecialization;
    }

    @Override
    public final String toCanonical() {
        StringBuilder sb = new StringBuilder();
        Class<?> cls = this._class;
        sb.append(cls.getName());
        JavaType javaType = this._keyType;
        // Type arguments are rendered only when the class declares exactly two type parameters;
        // for example, key canonical K and value V give ClassName<K,V>, while any other class
        // shape prints only the class name.
        if (javaType != null && cls.getTypeParameters().length == 2) {
            sb.append('<');
            // Both components are cast to JavaTypeBase, so a component of another JavaType
            // subclass throws ClassCastException here.
            sb.append(((JavaTypeBase) javaType).toCanonical());
            sb.append(',');
            sb.append(((JavaTypeBase) this._valueType).toCanonical());
            sb.append('>');
        }
        return sb.toString();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[map type; class ");
        FloatUtil.appendClassNameAndSuffix(this._class, sb, ", ");
        sb.append(this._keyType);
        sb.append(" -> ");
        sb.append(this._valueType);
        sb.append("]");
        return sb.toString();
    }

    public final MapJavaType withKeyType(JavaType javaType) {
        if (javaType == this._keyType) {
            return this;
        }
        return new MapJavaType(this._class, this._typeBindings, this._superClass, this._superInterfaces, javaType, this._valueType, this._valueHandler, this._typeHandler, this._asStatic);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // An exact class match excludes subclasses and keeps equals symmetric; handlers, bindings
        // and the static flag are not compared.
        if (obj == null || obj.getClass() != MapJavaType.class) {
            return false;
        }
        MapJavaType mapJavaType = (MapJavaType) obj;
        return this._class == mapJavaType._class && this._keyType.equals(mapJavaType._keyType) && this._valueType.equals(mapJavaType._valueType);
    }

    @Override
    public final JavaType withStaticTyping() {
        // An already-static type is returned as is; otherwise both components are made static too,
        // so the flag spreads through the whole nested type.
        if (this._asStatic) {
            return this;
        }
        return new MapJavaType(this._class, this._typeBindings, this._superClass, this._superInterfaces, this._keyType.withStaticTyping(), this._valueType.withStaticTyping(), this._valueHandler, this._typeHandler, true);
    }

    @Override
    public final JavaType withValueHandler(Object obj) {
        // Replaces only this type's own value handler; the value type's handler is changed through
        // withContentValueHandler instead.
        return new MapJavaType(this._class, this._typeBindings, this._superClass, this._superInterfaces, this._keyType, this._valueType, obj, this._typeHandler, this._asStatic);
    }

    @Override
    public final JavaType withTypeHandler(Object obj) {
        return new MapJavaType(this._class, this._typeBindings, this._superClass, this._superInterfaces, this._keyType, this._valueType, this._valueHandler, obj, this._asStatic);
    }
}
