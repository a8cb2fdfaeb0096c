/*
 * Picks, once at class load, a reflective way to allocate objects and exposes it as instance. It
 * tries three routes in order and moves to the next whenever any exception is thrown. If all three
 * fail it ends with UnsupportedInstantiator. Subclasses implement newInstance for their route.
 */
package com.bellavia;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectInstantiator {
    public static final ObjectInstantiator instance;

    static {
        ObjectInstantiator objectInstantiator;
        try {
            // First route: allocateInstance on sun.misc.Unsafe, with the singleton read from its
            // private theUnsafe field.
            Class<?> cls = Class.forName("sun.misc.Unsafe");
            Field declaredField = cls.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            objectInstantiator = new UnsafeInstantiator(cls.getMethod("allocateInstance", new Class[]{Class.class}), declaredField.get((Object) null));
        } catch (Exception unused) {
            try {
                // Second route: the constructor id for Object is fetched once and reused for every
                // later allocation through ObjectStreamClass.newInstance.
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[]{Class.class});
                declaredMethod.setAccessible(true);
                int intValue = ((Integer) declaredMethod.invoke((Object) null, new Object[]{Object.class})).intValue();
                Method declaredMethod2 = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Integer.TYPE});
                declaredMethod2.setAccessible(true);
                objectInstantiator = new FactoryMethodAllocator(declaredMethod2, intValue);
            } catch (Exception unused2) {
                try {
                    // Third route uses the private newInstance(Class, Class) of ObjectInputStream.
                    Method declaredMethod3 = ObjectInputStream.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Class.class});
                    declaredMethod3.setAccessible(true);
                    objectInstantiator = new StreamInstantiator(declaredMethod3);
                } catch (Exception unused3) {
                    // Reached only when all three lookups throw.
                    objectInstantiator = new UnsupportedInstantiator();
                }
            }
        }
        // Assigned once, so the choice stays fixed for the life of the class.
        instance = objectInstantiator;
    }

    /**
     * Implementations may throw the reflective exceptions of their chosen route.
     */
    public abstract Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException;
}
