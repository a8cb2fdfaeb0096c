/*
 * Holds three reflection Method references in final fields, which the constructor stores as given
 * without null checks.
 */
package com.bellavia;

import java.lang.reflect.Method;

// Helper class to store the three Methods
public final class MethodTriple {
    public final Method getter;
    public final Method setter;
    public final Method callback;

    public MethodTriple(Method getter, Method setter, Method callback) {
        this.getter = getter;
        this.setter = setter;
        this.callback = callback;
    }
}
