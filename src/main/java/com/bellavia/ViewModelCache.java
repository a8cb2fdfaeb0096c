/*
 * Typed binding built from a factory and a class that also keeps a tag object and an
 * insertion-ordered map which starts empty.
 */
package com.bellavia;

import java.util.LinkedHashMap;

public final class ViewModelCache extends TypedBinding {
    public final Object tag;
    public final LinkedHashMap cache = new LinkedHashMap();

    public ViewModelCache(ViewModelLazy viewModelLazy, BindingFactory bindingFactory, Class cls, Object obj) {
        super(bindingFactory, cls);
        this.tag = obj;
    }
}
