/*
 * Instantiates classes by invoking a static factory Method with a null receiver and the arguments
 * (class, mask). AddressRepository2.checkNonInstantiable must return null for the class first; any
 * message it returns is turned into an AssertionError instead of an invocation.
 */
package com.bellavia;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates instances by reflectively invoking a static factory method with the class and a stored int.
 */
public final class FactoryMethodAllocator extends ObjectInstantiator {

    /**
     * Must be static, because newInstance invokes it with a null target.
     */
    public final Method factoryMethod;

    public final int mask;


    public FactoryMethodAllocator(Method factoryMethod, int mask) {
        this.factoryMethod = factoryMethod;
        this.mask = mask;
    }


    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String checkNonInstantiable = AddressRepository2.checkNonInstantiable(cls);
        if (checkNonInstantiable == null) {
            Object[] args = {cls, Integer.valueOf(this.mask)};
            // Reflection errors, and exceptions thrown inside the factory wrapped as
            // InvocationTargetException, propagate to the caller.
            return this.factoryMethod.invoke(null, args);
        }
        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(checkNonInstantiable));
    }
}
