/*
 * Resolves a class by asking a delegate resolver first and, only when that yields null, looking
 * the type up in a local map keyed by TypeKey. Either part may be absent; with both null, resolve
 * returns null.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class CompositeClassResolver implements ClassResolver, Serializable {
    public final ClassResolver delegate;
    public Map classMap;

    public CompositeClassResolver() {
        this.delegate = null;
    }

    public CompositeClassResolver(ClassResolver delegate, HashMap classMap) {
        this.delegate = delegate;
        this.classMap = classMap;
    }

    @Override
    public final Class resolve(Class type) {
        Class resolved;
        ClassResolver delegate = this.delegate;
        if (delegate == null) {
            resolved = null;
        } else {
            resolved = delegate.resolve(type);
        }
        return (resolved != null || this.classMap == null) ? resolved : (Class) this.classMap.get(new TypeKey(type));
    }

    /**
     * True when this level has a map or a non-composite delegate. With no map it recurses through
     * composite delegates and returns false only at the end of a chain that has neither.
     */
    public final boolean hasMappings() {
        if (this.classMap == null) {
            ClassResolver delegate = this.delegate;
            if (delegate == null) {
                return false;
            }
            if (delegate instanceof CompositeClassResolver) {
                return ((CompositeClassResolver) delegate).hasMappings();
            }
        }
        return true;
    }

    @Override
    public final CompositeClassResolver copy() {
        // The delegate chain is copied recursively through copy(), while the map is copied into a
        // new HashMap holding the same entries.
        ClassResolver delegateCopy = this.delegate == null ? null : this.delegate.copy();
        HashMap mapCopy = null;
        if (this.classMap != null) {
            mapCopy = new HashMap(this.classMap);
        }
        return new CompositeClassResolver(delegateCopy, mapCopy);
    }
}
