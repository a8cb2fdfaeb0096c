/*
 * A singleton section object whose equality depends only on type: any EmptyExtrasImage equals any
 * other. It has a fixed hash code and returns its class name from toString.
 */
package com.bellavia;

public final class EmptyExtrasImage extends SectionObject {

    public static final EmptyExtrasImage INSTANCE;

    static {
        EmptyExtrasImage instance = new EmptyExtrasImage();
        INSTANCE = instance;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof EmptyExtrasImage ? true : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1348452664;
    }

    @Override
    public String toString() {
        return "EmptyExtrasImage";
    }
}
