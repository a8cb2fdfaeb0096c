/*
 * Maps Java types to TypeAdapters in two tables: one for interfaces and one for classes. register
 * fills them and findAdapter searches them. For a class, lookup tries the exact class, then Enum
 * (if an enum adapter was registered and the type is an enum), then each superclass, then the
 * interfaces of the class and of every superclass. For an interface, lookup tries the interface
 * itself, then its super-interfaces. One ClassKey is allocated per lookup and rewritten in place
 * for each candidate.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.HashMap;

public final class ClassKeyedRegistry extends TypeAdapterResolver implements Serializable {
    public HashMap classMap = null;
    public HashMap interfaceMap = null;
    public boolean enumMappingEnabled = false;

    public ClassKeyedRegistry() {
        super(0);
    }

    @Override
    public final TypeAdapter findAdapter(JavaType javaType) {
        Class type = javaType.rawClass;
        ClassKey key = new ClassKey(type);
        if (type.isInterface()) {
            HashMap interfaces = this.interfaceMap;
            if (interfaces != null) {
                TypeAdapter adapter = (TypeAdapter) interfaces.get(key);
                if (adapter != null) return adapter;
            }
        } else {
            HashMap classes = this.classMap;
            if (classes != null) {
                TypeAdapter adapter = (TypeAdapter) classes.get(key);
                if (adapter != null) return adapter;
                // Enum types fall back to an adapter registered for Enum itself
                if (this.enumMappingEnabled && javaType.isEnumType()) {
                    // The key's type, name and hash are rewritten together so the reused key
                    // hashes and compares as the new class.
                    key.type = Enum.class;
                    key.hash = (key.name = Enum.class.getName()).hashCode();
                    TypeAdapter enumAdapter = (TypeAdapter) this.classMap.get(key);
                    if (enumAdapter != null) return enumAdapter;
                }
                // For ArrayList this checks ArrayList, AbstractList, AbstractCollection and
                // Object, in that order.
                for (Class c = type; c != null; c = c.getSuperclass()) {
                    key.type = c;
                    key.hash = (key.name = c.getName()).hashCode();
                    TypeAdapter classAdapter = (TypeAdapter) this.classMap.get(key);
                    if (classAdapter != null) return classAdapter;
                }
            }
        }
        if (this.interfaceMap != null) {
            TypeAdapter adapter = findInInterfaces(type, key);
            if (adapter != null) return adapter;
            // Interfaces stop here with null. Classes go on through the interfaces of each
            // superclass until one matches or getSuperclass returns null.
            if (!type.isInterface()) {
                TypeAdapter superAdapter;
                do {
                    type = type.getSuperclass();
                    if (type == null) return null;
                    superAdapter = findInInterfaces(type, key);
                } while (superAdapter == null);
                return superAdapter;
            }
        }
        return null;
    }

    public final void register(Class type, TypeAdapter adapter) {
        ClassKey key = new ClassKey(type);
        if (type.isInterface()) {
            if (interfaceMap == null) interfaceMap = new HashMap();
            interfaceMap.put(key, adapter);
            return;
        }
        if (this.classMap == null) this.classMap = new HashMap();
        this.classMap.put(key, adapter);
        // Registering Enum.class turns on the enum fallback used by findAdapter.
        if (type == Enum.class) this.enumMappingEnabled = true;
    }

    public final TypeAdapter findInInterfaces(Class type, ClassKey key) {
        // Depth-first search: each declared interface is checked, then its own super-interfaces,
        // before the next sibling.
        for (Class iface : type.getInterfaces()) {
            key.type = iface;
            key.hash = (key.name = iface.getName()).hashCode();
            TypeAdapter adapter = (TypeAdapter) interfaceMap.get(key);
            if (adapter != null) return adapter;
            TypeAdapter nested = findInInterfaces(iface, key);
            if (nested != null) return nested;
        }
        return null;
    }
}
