/*
 * Adapter for a given class that only passes the class to its superclass constructor, which may
 * throw NoSuchMethodException.
 */
package com.bellavia;

public final class NoArgConstructorAdapter extends ConstructorAdapter {
    public NoArgConstructorAdapter(Class type) throws NoSuchMethodException {
        super(type);
    }
}
