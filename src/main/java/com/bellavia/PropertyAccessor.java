/*
 * Abstract description of a named, typed property whose value is written through setValue. It
 * resolves its generic type arguments into plain classes on demand. resolveTypeArguments computes
 * the result once, caches it and marks the accessor resolved; accessors built without a generic
 * type start out resolved with no arguments. Ordering uses the name alone, while equals and
 * hashCode combine the name and the raw type.
 */
package com.bellavia;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class PropertyAccessor implements Comparable {
    public final String name;
    public final Class type;
    public final Type genericType;
    public Class[] typeArguments;
    public boolean resolved;

    public PropertyAccessor(String name, Class type, Type genericType) {
        this.name = name;
        this.type = type;
        this.genericType = genericType;
        // With no generic type there is nothing to resolve, so typeArguments stays null.
        this.resolved = genericType == null;
    }

    public abstract void setValue(Object instance, Object value) throws IllegalAccessException, InvocationTargetException;

    public boolean isReadable() {
        return true;
    }

    /**
     * For example, List<String> gives [String] and Map<String, List<Integer>> gives [String,
     * List]. A wildcard or type variable anywhere among the arguments makes the whole result null.
     * A plain String[] gives [String].
     */
    public final Class[] resolveTypeArguments() {
        if (!this.resolved) {
            if (this.genericType instanceof ParameterizedType) {
                Type[] typeArgs = ((ParameterizedType)this.genericType).getActualTypeArguments();
                if (typeArgs.length > 0) {
                    this.typeArguments = new Class[typeArgs.length];

                    for(int i = 0; i < typeArgs.length; ++i) {
                        Type argument = typeArgs[i];
                        if (argument instanceof Class) {
                            this.typeArguments[i] = (Class)argument;
                        } else if (argument instanceof ParameterizedType) {
                            this.typeArguments[i] = (Class)((ParameterizedType)argument).getRawType();
                        } else {
                            // A type variable or wildcard cannot be turned into a Class, so the
                            // partly filled array is dropped and the result becomes null.
                            if (!(argument instanceof GenericArrayType)) {
                                this.typeArguments = null;
                                break;
                            }

                            argument = ((GenericArrayType)argument).getGenericComponentType();
                            if (!(argument instanceof Class)) {
                                this.typeArguments = null;
                                break;
                            }

                            // Creates a zero-length array only to obtain its array class; for
                            // example, a String component yields String[].
                            this.typeArguments[i] = Array.newInstance((Class)argument, 0).getClass();
                        }
                    }
                }
            } else if (this.genericType instanceof GenericArrayType) {
                Type componentType = ((GenericArrayType)this.genericType).getGenericComponentType();
                if (componentType instanceof Class) {
                    this.typeArguments = new Class[1];
                    this.typeArguments[0] = (Class)componentType;
                }
            } else if (this.genericType instanceof Class && ((Class)this.genericType).isArray()) {
                // For a plain array class, the single argument is the component type of type.
                this.typeArguments = new Class[1];
                this.typeArguments[0] = this.type.getComponentType();
            }

            // Set even when no arguments were found, so an empty or failed resolution is not
            // retried.
            this.resolved = true;
        }

        return this.typeArguments;
    }

    @Override
    public final int compareTo(Object obj) {
        PropertyAccessor other = (PropertyAccessor)obj;
        // Compares by name only. Two accessors with the same name but different types compare as
        // 0, even though equals reports them as different.
        return this.name.compareTo(other.name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PropertyAccessor) {
            PropertyAccessor other = (PropertyAccessor)obj;
            return this.name.equals(other.name) && this.type.equals(other.type);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() + this.type.hashCode();
    }

    @Override
    public final String toString() {
        return this.name + " of " + this.type;
    }
}
