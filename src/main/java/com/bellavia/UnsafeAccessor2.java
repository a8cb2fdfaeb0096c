/*
 * Scans the fields that Unsafe declares, in order, and returns the value of the first field that
 * holds an Unsafe, or null if none does; run offers this as a privileged action.
 */
package com.bellavia;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor2 implements PrivilegedExceptionAction {

    public static Unsafe getUnsafe() throws IllegalAccessException {
        Field[] fields = Unsafe.class.getDeclaredFields();
        int i = 0;
        while (true) {
            Unsafe unsafe = null;
            if (i >= fields.length) {
                return null;
            }
            // Each field is made accessible before it is read, and a read that fails throws out of
            // the method instead of being skipped.
            fields[i].setAccessible(true);
            Object value = fields[i].get(null);
            if (Unsafe.class.isInstance(value)) {
                unsafe = Unsafe.class.cast(value);
            }
            if (unsafe != null) {
                return unsafe;
            }
            i++;
        }
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }
}
