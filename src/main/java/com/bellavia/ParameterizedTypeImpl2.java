/*
 * Implements ParameterizedType as an immutable value: the constructor canonicalizes the owner
 * type, the raw type and every type argument, and equals, hashCode and toString work on those
 * stored forms. The argument array is cloned on the way in and on the way out, so neither the
 * caller's array nor a returned array shares storage with the stored arguments.
 */
package com.bellavia;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl2 implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl2(Type type, Class cls, Type... typeArr) {
        Objects.requireNonNull(cls);
        // A non-static class with a declaring class needs its owner, so a null owner is rejected
        // then; static nested and top-level classes may omit it.
        if (type == null && !Modifier.isStatic(cls.getModifiers()) && cls.getDeclaringClass() != null) {
            throw new IllegalArgumentException(ReflectionAndParcelHelpers.concatClassName(cls, "Must specify owner type for "));
        }
        this.ownerType = type == null ? null : Analytics.toCanonicalType(type);
        this.rawType = Analytics.toCanonicalType(cls);
        // Cloned before being canonicalized in place, so the caller's varargs array is left
        // untouched.
        this.typeArguments = (Type[]) typeArr.clone();
        int length = this.typeArguments.length;
        for (int i = 0; i < length; i++) {
            Objects.requireNonNull(this.typeArguments[i]);
            Analytics.checkNotPrimitive(this.typeArguments[i]);
            Type[] typeArr2 = this.typeArguments;
            typeArr2[i] = Analytics.toCanonicalType(typeArr2[i]);
        }
    }

    public boolean equals(Object obj) {
        // Compares against any ParameterizedType through typesEqual, not only against this class.
        return obj instanceof ParameterizedType ? Analytics.typesEqual(this, (ParameterizedType) obj) : false;
    }

    @Override // java.lang.reflect.ParameterizedType
    public Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public Type getRawType() {
        return this.rawType;
    }

    public int hashCode() {
        // XOR of the argument hash, the raw type hash and the owner hash, with a null owner
        // contributing 0.
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return hashCode ^ (type != null ? type.hashCode() : 0);
    }

    public String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        Type type = this.rawType;
        if (length == 0) {
            return Analytics.getTypeName(type);
        }
        // Sized at 30 characters per name; the output is the raw name followed by the argument
        // names in angle brackets, separated by a comma and a space, while with no arguments only
        // the raw name is returned.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(Analytics.getTypeName(type));
        sb.append("<");
        sb.append(Analytics.getTypeName(typeArr[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(Analytics.getTypeName(typeArr[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
