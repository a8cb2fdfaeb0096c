// Stand-in for the Urban Airship SDK's JsonValue (com.urbanairship.android:urbanairship-core),
// which no registry here serves: one JSON value (null, string, boolean, number, object or array)
// held as org.json holds it, parsed from text and written back as text.
package com.urbanairship.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Collection;
import java.util.Map;

public class JsonValue {
    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    /** The value of a JSON text; an empty or null text is NULL. */
    public static JsonValue parseString(String json) throws JsonException {
        if (json == null || json.isEmpty()) {
            return NULL;
        }
        try {
            return wrap(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    /** Holds a string, boolean, number, map, collection, array or JsonValue as JSON. */
    public static JsonValue wrap(Object object) throws JsonException {
        if (object == null || object == JSONObject.NULL) {
            return NULL;
        }
        if (object instanceof JsonValue) {
            return (JsonValue) object;
        }
        if (object instanceof String || object instanceof Boolean || object instanceof Number
                || object instanceof Character) {
            if (object instanceof Double && (((Double) object).isNaN() || ((Double) object).isInfinite())) {
                throw new JsonException("Invalid Double value: " + object);
            }
            return new JsonValue(object instanceof Character ? object.toString() : object);
        }
        try {
            if (object instanceof Map || object instanceof Collection || object.getClass().isArray()
                    || object instanceof JSONObject || object instanceof JSONArray) {
                Object json = JSONObject.wrap(unwrapNested(object));
                if (json instanceof JSONObject || json instanceof JSONArray) {
                    return new JsonValue(json);
                }
            }
        } catch (RuntimeException e) {
            throw new JsonException("Unable to wrap " + object.getClass().getName(), e);
        }
        throw new JsonException("Illegal object: " + object);
    }

    private static Object unwrapNested(Object object) {
        if (object instanceof JsonValue) {
            return ((JsonValue) object).value == null ? JSONObject.NULL : ((JsonValue) object).value;
        }
        if (object instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                try {
                    json.put(String.valueOf(entry.getKey()),
                            entry.getValue() == null ? JSONObject.NULL : JSONObject.wrap(unwrapNested(entry.getValue())));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            return json;
        }
        if (object instanceof Collection) {
            JSONArray json = new JSONArray();
            for (Object item : (Collection<?>) object) {
                json.put(item == null ? JSONObject.NULL : JSONObject.wrap(unwrapNested(item)));
            }
            return json;
        }
        return object;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof JsonValue)) {
            return false;
        }
        return toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** The value as JSON text ("null" for NULL). */
    @Override
    public String toString() {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        return value.toString();
    }
}
