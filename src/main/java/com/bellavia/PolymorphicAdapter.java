/*
 * JSON adapter with two behaviours, chosen by mode, which is fixed by the constructor used. Mode
 * 0, from the six-argument constructor, wraps a pair of AdapterMethod conversions. It falls back
 * to a delegate JsonAdapter when a side is absent and handles JSON null itself unless the method
 * is nullable. Mode 1, from the list constructor, reads and writes subtypes tagged with a "type"
 * label, using parallel label, class and adapter lists matched by index. The five Object fields
 * are shared between the modes and hold different things in each.
 */
package com.bellavia;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PolymorphicAdapter extends JsonAdapter {
    public final int mode;
    /**
     * Mode 0 holds the to-method, the delegate, the from-method, a Set and a Type. Mode 1 holds
     * the label list, the adapter list, the class list, options for the key "type" and options
     * built from the labels.
     */
    public final Object adapterOrLabels;
    public final Object fallbackOrAdapters;
    public final Object labelKey;
    public final Object nullAdapterOrTypes;
    public final Object typeOrLabelOptions;

    public PolymorphicAdapter(AdapterMethod toAdapter, JsonAdapter jsonAdapter, Moshi moshi, AdapterMethod fromAdapter, Set set, Type type) {
        this.mode = 0;
        super();
        this.adapterOrLabels = toAdapter;
        this.fallbackOrAdapters = jsonAdapter;
        this.nullAdapterOrTypes = fromAdapter;
        this.labelKey = set;
        this.typeOrLabelOptions = type;
    }

    // Rethrows checked exceptions from fromJson, which declares none.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final Object fromJson(JsonReader2 jsonReader) {
        try {
            switch (this.mode) {
                case 0: {
                    AdapterMethod adapterMethod = (AdapterMethod) this.nullAdapterOrTypes;
                    if (adapterMethod == null) {
                        return ((JsonAdapter) this.fallbackOrAdapters).fromJson(jsonReader);
                    }
                    // A non-nullable method never sees JSON null: the null is consumed below and
                    // null is returned.
                    if (adapterMethod.nullable || jsonReader.peek() != JsonToken.NULL) {
                        try {
                            return adapterMethod.fromJson(jsonReader);
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            if (cause instanceof IOException) {
                                throw ((IOException) cause);
                            }
                            throw new AppException(cause + " at " + jsonReader.getPath(), cause);
                        }
                    }
                    jsonReader.nextNull();
                    return null;
                }
                default: {
                    // The label is looked up on a peeked reader so the real reader stays at the
                    // object start for the chosen adapter. failOnUnknown is turned off so keys
                    // before "type" can be skipped.
                    JsonReader2 peekedReader = jsonReader.peekJson();
                    peekedReader.failOnUnknown = false;
                    int labelIndex;
                    try {
                        labelIndex = readTypeIndex(peekedReader);
                    } finally {
                        // Closed in finally so the peeked reader is released even when the label
                        // lookup throws.
                        peekedReader.close();
                    }
                    if (labelIndex == -1) {
                        throw null;
                    }
                    // Example: with labels [card, cash], {"id":1,"type":"cash"} yields index 1,
                    // and the adapter at index 1 parses the whole object from the original reader.
                    return ((JsonAdapter) ((ArrayList) this.fallbackOrAdapters).get(labelIndex)).fromJson(jsonReader);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        switch (this.mode) {
            case 0: {
                AdapterMethod adapterMethod = (AdapterMethod) this.adapterOrLabels;
                if (adapterMethod == null) {
                    ((JsonAdapter) this.fallbackOrAdapters).toJson(jsonWriter, value);
                    return;
                }
                // Mirrors fromJson: a non-nullable method is never called with null, and JSON null
                // is written instead.
                if (!adapterMethod.nullable && value == null) {
                    jsonWriter.nullValue();
                    return;
                }
                try {
                    adapterMethod.toJson(jsonWriter, value);
                    return;
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof IOException) {
                        throw ((IOException) cause);
                    }
                    throw new AppException(cause + " at " + jsonWriter.getPath(), cause);
                }
            }
            default: {
                // Matching uses the exact runtime class via indexOf, so a subclass of a registered
                // class is not found and gets the error below.
                Class cls = value.getClass();
                List list = (List) this.nullAdapterOrTypes;
                int indexOf = list.indexOf(cls);
                if (indexOf == -1) {
                    throw new IllegalArgumentException("Expected one of " + list + " but found " + value + ", a " + value.getClass() + ". Register this subtype.");
                }
                JsonAdapter jsonAdapter = (JsonAdapter) ((ArrayList) this.fallbackOrAdapters).get(indexOf);
                jsonWriter.beginObject();
                if (jsonAdapter != null) {
                    // The label at the same index as the class is written first, which is where
                    // readTypeIndex looks when reading.
                    jsonWriter.name("type").value((String) ((List) this.adapterOrLabels).get(indexOf));
                }
                int scope = jsonWriter.peekScope();
                if (scope != 5 && scope != 3 && scope != 2 && scope != 1) {
                    throw new IllegalStateException("Nesting problem.");
                }
                // flattenStackSize is saved and then raised to the current depth so the delegate
                // writes its fields into the object already opened here. It is restored afterwards
                // so writers further out are unaffected.
                int flattenToken = jsonWriter.flattenStackSize;
                jsonWriter.flattenStackSize = jsonWriter.stackSize;
                jsonAdapter.toJson(jsonWriter, value);
                jsonWriter.flattenStackSize = flattenToken;
                jsonWriter.endObject();
                return;
            }
        }
    }

    /**
     * Scans the object's keys for "type", skipping every other key together with its value. It
     * returns the matched label's index and throws for an unregistered label or a missing key.
     */
    public int readTypeIndex(JsonReader2 jsonReader) {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            if (jsonReader.selectName((JsonReaderOptions) this.labelKey) != -1) {
                int i = jsonReader.selectString((JsonReaderOptions) this.typeOrLabelOptions);
                if (i != -1) {
                    return i;
                }
                // The unmatched value is read with nextString only so it can be quoted in the
                // message.
                throw new AppException("Expected one of " + ((List) this.adapterOrLabels) + " for key 'type' but found '" + jsonReader.nextString() + "'. Register a subtype for this label.", 0);
            }
            jsonReader.skipName();
            jsonReader.skipValue();
        }
        throw new AppException("Missing label for type", 0);
    }

    @Override
    public final String toString() {
        // Mode 0 names the Set and Type it was built for; mode 1 returns fixed text.
        switch (this.mode) {
            case 0:
                return "JsonAdapter" + ((Set) this.labelKey) + "(" + ((Type) this.typeOrLabelOptions) + ")";
            default:
                return "PolymorphicJsonAdapter(type)";
        }
    }

    /**
     * The three lists must have the same length and order, because every lookup uses one index
     * across them. The label options are built in list order so selectString's indices line up
     * with the adapters.
     */
    public PolymorphicAdapter(List list, List list2, ArrayList list3) {
        this.mode = 1;
        super();
        this.adapterOrLabels = list;
        this.nullAdapterOrTypes = list2;
        this.fallbackOrAdapters = list3;
        this.labelKey = JsonReaderOptions.of("type");
        this.typeOrLabelOptions = JsonReaderOptions.of((String[]) list.toArray(new String[0]));
    }
}
