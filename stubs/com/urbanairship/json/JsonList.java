// Stand-in for the Urban Airship SDK's JSON array (com.urbanairship.android:urbanairship-core,
// com.urbanairship.json.JsonList), which no registry here serves. An immutable list of
// JsonValues; a is the list, as the decompiled callers name it.
package com.urbanairship.json;

import com.bellavia.JsonConvertible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class JsonList implements Iterable<JsonValue>, JsonConvertible {
    public final List<JsonValue> a;

    public JsonList(List<JsonValue> list) {
        this.a = list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }

    public List<JsonValue> getList() {
        return a;
    }

    public JsonValue get(int index) {
        return a.get(index);
    }

    public int size() {
        return a.size();
    }

    public boolean isEmpty() {
        return a.isEmpty();
    }

    @Override
    public Iterator<JsonValue> iterator() {
        return a.iterator();
    }

    @Override
    public JsonValue toJsonValue() {
        return new JsonValue(this);
    }

    /** The list as JSON text. */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < a.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(a.get(i));
        }
        return builder.append(']').toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JsonList && a.equals(((JsonList) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
