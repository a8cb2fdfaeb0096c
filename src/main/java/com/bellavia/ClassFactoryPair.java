/*
 * Pairs a Class with the FileEncoder used as its factory, both held in final fields.
 */
package com.bellavia;

public final class ClassFactoryPair {
    public final Class clazz;
    public final FileEncoder factory;

    public ClassFactoryPair(Class clazz, FileEncoder factory) {
        this.clazz = clazz;
        this.factory = factory;
    }
}
