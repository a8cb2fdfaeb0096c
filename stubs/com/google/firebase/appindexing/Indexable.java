// Stand-in for firebase-appindexing's Indexable, which no registry here serves: one entry for the
// on-device index, with its type and properties as the builders set them.
package com.google.firebase.appindexing;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Indexable {
    private final String type;
    private final Map<String, Object> properties;

    public Indexable(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
