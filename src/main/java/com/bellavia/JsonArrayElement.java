/*
 * JSON array node over an ArrayList. Each scalar getter reads the array as its one element, so [5]
 * yields 5, while an empty or longer array makes getSingleElement throw IllegalStateException with
 * the size in its message. Equality and hash code follow the element list.
 */
package com.bellavia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArrayElement extends JsonElement implements Iterable {
    public final ArrayList elements;

    public JsonArrayElement() {
        this.elements = new ArrayList();
    }

    @Override
    public final BigDecimal getAsBigDecimal() {
        return getSingleElement().getAsBigDecimal();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonArrayElement) && ((JsonArrayElement) obj).elements.equals(this.elements));
    }

    @Override
    public final boolean getAsBoolean() {
        return getSingleElement().getAsBoolean();
    }

    @Override
    public final double getAsDouble() {
        return getSingleElement().getAsDouble();
    }

    @Override
    public final int getAsInt() {
        return getSingleElement().getAsInt();
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public final Iterator iterator() {
        // Hands out the backing list's iterator, so calling remove on it changes this array.
        return this.elements.iterator();
    }

    @Override
    public final long getAsLong() {
        return getSingleElement().getAsLong();
    }

    @Override
    public final Number getAsNumber() {
        return getSingleElement().getAsNumber();
    }

    @Override
    public final String getAsString() {
        return getSingleElement().getAsString();
    }

    /**
     * Null is stored as JsonNull.INSTANCE, as addString does too, so the list never holds null.
     */
    public final void add(JsonElement jsonElement) {
        if (jsonElement == null) {
            jsonElement = JsonNull.INSTANCE;
        }
        this.elements.add(jsonElement);
    }

    public final void addString(String str) {
        this.elements.add(str == null ? JsonNull.INSTANCE : new JsonString(str));
    }

    public final JsonElement getSingleElement() {
        int size = this.elements.size();
        if (size != 1) {
            throw new IllegalStateException(HashUtils.appendValue(size, "Array must have size 1, but has size "));
        }
        return (JsonElement)this.elements.get(0);
    }

    /**
     * The argument is only an initial capacity; the array still starts empty.
     */
    public JsonArrayElement(int i) {
        this.elements = new ArrayList(i);
    }
}
