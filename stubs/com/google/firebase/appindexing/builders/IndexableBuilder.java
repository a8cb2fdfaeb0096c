// Stand-in for firebase-appindexing's IndexableBuilder, which no registry here serves: collects the
// properties of one Indexable of a given type.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class IndexableBuilder<T extends IndexableBuilder<T>> {
    private final String type;
    final Map<String, Object> properties = new LinkedHashMap<>();

    IndexableBuilder(String type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        properties.put(key, value);
        return (T) this;
    }

    public T setName(String name) {
        return put("name", name);
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    public T setImage(String url) {
        return put("image", url);
    }

    public T setDescription(String description) {
        return put("description", description);
    }

    public T setKeywords(String... keywords) {
        return put("keywords", keywords);
    }

    public Indexable build() {
        Map<String, Object> built = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            Object v = e.getValue();
            if (v instanceof IndexableBuilder) {
                v = ((IndexableBuilder<?>) v).build();
            } else if (v instanceof IndexableBuilder[]) {
                IndexableBuilder<?>[] builders = (IndexableBuilder<?>[]) v;
                Indexable[] items = new Indexable[builders.length];
                for (int i = 0; i < builders.length; i++) {
                    items[i] = builders[i].build();
                }
                v = items;
            }
            built.put(e.getKey(), v);
        }
        return new Indexable(type, built);
    }
}
