/*
 * Serializable holder of a descriptor, a root EnumKeyedArray, child arrays and a lookup map, each
 * stored as passed. The static block only reads the ScalarKind count, which initializes that enum.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class SerializedSpec
        implements Serializable
{
    static {
        int length = ScalarKind.values().length;
    }

    public final EnumKeyedArray root;
    public final SpecDescriptor descriptor;
    public final EnumKeyedArray[] children;
    public final Map index;
    
    public SerializedSpec(SpecDescriptor descriptor, EnumKeyedArray root, EnumKeyedArray[] children, HashMap index) {
        this.root = root;
        this.descriptor = descriptor;
        this.children = children;
        this.index = index;
    }
}
