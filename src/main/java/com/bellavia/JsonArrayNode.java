/*
 * Holds an ordered list of JSON elements and writes them as a JSON array, either plainly or
 * wrapped in a type prefix and suffix. Equality and hash code depend only on the items list, in
 * order.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArrayNode extends JsonContainerNode {
    public final ArrayList items = new ArrayList();

    public JsonArrayNode(NoAnnotations noAnnotations) {
        super(noAnnotations);
    }

    @Override
    public final void serialize(JsonWriter writer, SerializerContext provider) {
        // Every item must be a BaseJsonElement, since each is cast before writing itself between
        // the array start and end markers.
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        writer.writeStartArray(this);
        for (int i = 0; i < size; i++) {
            JsonElement element = (JsonElement) arrayList.get(i);
            ((BaseJsonElement) element).serialize(writer, provider);
        }
        writer.writeEndArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another JsonArrayNode can be equal, and the comparison is element by element, in
        // order.
        if (obj == null || !(obj instanceof JsonArrayNode)) {
            return false;
        }
        ArrayList arrayList = ((JsonArrayNode) obj).items;
        boolean equals = this.items.equals(arrayList);
        return equals;
    }

    @Override
    public final void serializeWithType(JsonWriter writer, SerializerContext provider, TypeWriter typeWriter) {
        // The type writer emits its prefix for a START_ARRAY token before the items and the
        // matching suffix after them, in place of plain start and end markers.
        TypeIdInfo g = typeWriter.writePrefix(writer, typeWriter.typeIdFor(JsonTokenType.START_ARRAY, this));
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            JsonElement next = (JsonElement) it.next();
            ((BaseJsonElement) next).serialize(writer, provider);
        }
        typeWriter.writeSuffix(writer, g);
    }

    @Override
    public final Iterator elements() {
        return this.items.iterator();
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    // Arrays have no named fields.
    @Override
    public final JsonElement fieldValue(String str) {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final void addItem(JsonElement element) {
        this.items.add(element);
    }

    public final void addValue(JsonElement element) {
        // A null argument is stored as the shared NullJsonElement instance, so this path never
        // adds a Java null; addItem stores whatever it is given.
        if (element == null) {
            element = NullJsonElement.instance;
        }
        addItem(element);
    }
}
