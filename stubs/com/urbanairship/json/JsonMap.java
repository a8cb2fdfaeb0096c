// Stand-in for the Urban Airship SDK's JSON object (com.urbanairship.android:urbanairship-core,
// com.urbanairship.json.JsonMap), which no registry here serves. An immutable map of string keys
// to JsonValues, kept in insertion order. Besides the SDK's names it has those the decompiled
// callers use: the map a, f (opt) and h (require). newBuilder() builds one key by key.
package com.urbanairship.json;

import com.bellavia.ConfigException;
import com.bellavia.JsonConvertible;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JsonMap implements Iterable<Map.Entry<String, JsonValue>>, JsonConvertible {
    public final Map<String, JsonValue> a;

    public JsonMap(Map<String, JsonValue> map) {
        this.a = map == null ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    /** A builder of a map, keeping its keys in the order they are put. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, JsonValue> map = new LinkedHashMap<>();

        private Builder() {
        }

        /** Puts the value's JSON under the key (the null value too); a Java null leaves the key out. */
        public Builder put(String key, JsonConvertible value) {
            JsonValue json = value == null ? null : value.toJsonValue();
            if (json == null) {
                map.remove(key);
            } else {
                map.put(key, json);
            }
            return this;
        }

        /** Puts every entry of the map; a null map adds nothing. */
        public Builder putAll(JsonMap other) {
            if (other != null) {
                map.putAll(other.a);
            }
            return this;
        }

        public JsonMap build() {
            return new JsonMap(map);
        }
    }

    public Map<String, JsonValue> getMap() {
        return a;
    }

    public boolean containsKey(String key) {
        return a.containsKey(key);
    }

    /** The value under the key, or null. */
    public JsonValue get(String key) {
        return a.get(key);
    }

    /** The value under the key, or the null value. */
    public JsonValue opt(String key) {
        JsonValue value = a.get(key);
        return value != null ? value : JsonValue.NULL;
    }

    public JsonValue f(String key) {
        return opt(key);
    }

    /** The value under the key; throws when the key is absent. */
    public JsonValue require(String key) throws ConfigException {
        JsonValue value = a.get(key);
        if (value == null) {
            throw new ConfigException("Missing required field: '" + key + "'");
        }
        return value;
    }

    public JsonValue h(String key) throws ConfigException {
        return require(key);
    }

    public Set<String> keySet() {
        return a.keySet();
    }

    public Set<Map.Entry<String, JsonValue>> entrySet() {
        return a.entrySet();
    }

    public Collection<JsonValue> values() {
        return a.values();
    }

    public int size() {
        return a.size();
    }

    public boolean isEmpty() {
        return a.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<String, JsonValue>> iterator() {
        return a.entrySet().iterator();
    }

    @Override
    public JsonValue toJsonValue() {
        return new JsonValue(this);
    }

    /** The map as JSON text. */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, JsonValue> entry : a.entrySet()) {
            if (!first) {
                builder.append(',');
            }
            first = false;
            builder.append(org.json.JSONObject.quote(entry.getKey())).append(':').append(entry.getValue());
        }
        return builder.append('}').toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonMap && a.equals(((JsonMap) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
