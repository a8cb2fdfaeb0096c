/*
 * Looks up a Resolution by a type's raw class wrapped in a ByteKey, returning null when no map is
 * set or no entry exists.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.HashMap;

public final class KeyedRegistry implements Resolver3, Serializable {

    public HashMap map;

    @Override
    public final Resolution find(JavaType type) {
        HashMap map = this.map;
        if(map == null){
            return null;
        }
       return (Resolution)map.get(new ByteKey(type.rawClass));
    }
}
