// Stand-in for the Urban Airship SDK's JSON value (com.urbanairship.android:urbanairship-core,
// com.urbanairship.json.JsonValue), which no registry here serves. An immutable value: null, a
// string, a boolean, a number, a JsonMap or a JsonList. The tree names the SDK's JsonException
// ConfigException and its JsonSerializable JsonConvertible, so those are the types used here.
// Besides the SDK's own names it has the short names the decompiled callers use: the factory
// b (H wraps or gives null, x parses, wrapValue wraps or throws), c (the null value), and
// p/i (optString/getString), o/l/g (optMap/getMap/getMap), n/k (optList/getList), f (getLong), a (getBoolean).
package com.urbanairship.json;

import com.bellavia.ConfigException;
import com.bellavia.JsonConvertible;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonValue implements JsonConvertible {
    public static final Factory b = new Factory();
    public static final JsonValue NULL = new JsonValue(null);
    public static final JsonValue c = NULL;

    private final Object value;

    /** Takes an already plain value (String, Boolean, Integer, Long, Double, JsonMap, JsonList or null). */
    public JsonValue(Object value) {
        this.value = value;
    }

    /** Builds values from objects and JSON text. */
    public static final class Factory {
        /** Wraps the object, or gives the null value when it can't be wrapped. */
        public JsonValue H(Object object) {
            try {
                return wrapValue(object);
            } catch (ConfigException e) {
                return NULL;
            }
        }

        /** Parses JSON text; null or empty text gives the null value. */
        public JsonValue x(String json) throws ConfigException {
            if (json == null || json.isEmpty()) {
                return NULL;
            }
            try {
                return wrapValue(new JSONTokener(json).nextValue());
            } catch (JSONException e) {
                throw new ConfigException("Unable to parse string", e);
            }
        }

        /** Wraps maps (string keys), collections, arrays, JSON objects, strings, booleans and finite numbers. */
        public JsonValue wrapValue(Object object) throws ConfigException {
            if (object == null || object == JSONObject.NULL) {
                return NULL;
            }
            if (object instanceof JsonValue) {
                return (JsonValue) object;
            }
            if (object instanceof JsonMap || object instanceof JsonList || object instanceof Boolean
                    || object instanceof Integer || object instanceof Long || object instanceof String) {
                return new JsonValue(object);
            }
            if (object instanceof JsonConvertible) {
                JsonValue converted = ((JsonConvertible) object).toJsonValue();
                return converted == null ? NULL : converted;
            }
            if (object instanceof Byte || object instanceof Short) {
                return new JsonValue(((Number) object).intValue());
            }
            if (object instanceof Character) {
                return new JsonValue(object.toString());
            }
            if (object instanceof Double) {
                double number = (Double) object;
                if (Double.isInfinite(number) || Double.isNaN(number)) {
                    throw new ConfigException("Invalid Double value: " + number);
                }
                return new JsonValue(number);
            }
            if (object instanceof Number) {
                return new JsonValue(((Number) object).doubleValue());
            }
            if (object instanceof JSONArray) {
                JSONArray array = (JSONArray) object;
                List<JsonValue> list = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    if (!array.isNull(i)) {
                        list.add(wrapValue(array.opt(i)));
                    }
                }
                return new JsonValue(new JsonList(list));
            }
            if (object instanceof JSONObject) {
                JSONObject json = (JSONObject) object;
                Map<String, JsonValue> map = new LinkedHashMap<>();
                java.util.Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!json.isNull(key)) {
                        map.put(key, wrapValue(json.opt(key)));
                    }
                }
                return new JsonValue(new JsonMap(map));
            }
            if (object instanceof Collection) {
                List<JsonValue> list = new ArrayList<>();
                for (Object element : (Collection<?>) object) {
                    if (element != null) {
                        list.add(wrapValue(element));
                    }
                }
                return new JsonValue(new JsonList(list));
            }
            if (object instanceof Map) {
                Map<String, JsonValue> map = new LinkedHashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                    if (!(entry.getKey() instanceof String)) {
                        throw new ConfigException("Only string map keys are accepted.");
                    }
                    if (entry.getValue() != null) {
                        map.put((String) entry.getKey(), wrapValue(entry.getValue()));
                    }
                }
                return new JsonValue(new JsonMap(map));
            }
            if (object.getClass().isArray()) {
                int length = Array.getLength(object);
                List<JsonValue> list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    Object element = Array.get(object, i);
                    if (element != null) {
                        list.add(wrapValue(element));
                    }
                }
                return new JsonValue(new JsonList(list));
            }
            throw new ConfigException("Illegal object: " + object);
        }
    }

    public static JsonValue wrap(Object object) throws ConfigException {
        return b.wrapValue(object);
    }

    public static JsonValue wrapOpt(Object object) {
        return b.H(object);
    }

    public static JsonValue parseString(String json) throws ConfigException {
        return b.x(json);
    }

    public Object getValue() {
        return value;
    }

    public boolean isNull() {
        return value == null;
    }

    public boolean isString() {
        return value instanceof String;
    }

    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public boolean isNumber() {
        return value instanceof Number;
    }

    public boolean isJsonMap() {
        return value instanceof JsonMap;
    }

    public boolean isJsonList() {
        return value instanceof JsonList;
    }

    /** The string, or null when the value is not a string. */
    public String getString() {
        return value instanceof String ? (String) value : null;
    }

    public String i() {
        return getString();
    }

    public String getString(String defaultValue) {
        return value instanceof String ? (String) value : defaultValue;
    }

    /** The string, or "" when the value is not a string. */
    public String optString() {
        return getString("");
    }

    public String p() {
        return optString();
    }

    public String requireString() throws ConfigException {
        if (!(value instanceof String)) {
            throw new ConfigException("Expected string: " + this);
        }
        return (String) value;
    }

    public int getInt(int defaultValue) {
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(long defaultValue) {
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public long f(long defaultValue) {
        return getLong(defaultValue);
    }

    public double getDouble(double defaultValue) {
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public boolean getBoolean(boolean defaultValue) {
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public boolean a(boolean defaultValue) {
        return getBoolean(defaultValue);
    }

    /** The map, or null when the value is not a map. */
    public JsonMap getMap() {
        return value instanceof JsonMap ? (JsonMap) value : null;
    }

    public JsonMap l() {
        return getMap();
    }

    public JsonMap g() {
        return getMap();
    }

    /** The map, or an empty map when the value is not a map. */
    public JsonMap optMap() {
        return value instanceof JsonMap ? (JsonMap) value : new JsonMap(null);
    }

    public JsonMap o() {
        return optMap();
    }

    public JsonMap requireMap() throws ConfigException {
        if (!(value instanceof JsonMap)) {
            throw new ConfigException("Expected map: " + this);
        }
        return (JsonMap) value;
    }

    /** The list, or null when the value is not a list. */
    public JsonList getList() {
        return value instanceof JsonList ? (JsonList) value : null;
    }

    public JsonList k() {
        return getList();
    }

    /** The list, or an empty list when the value is not a list. */
    public JsonList optList() {
        return value instanceof JsonList ? (JsonList) value : new JsonList(null);
    }

    public JsonList n() {
        return optList();
    }

    public JsonList requireList() throws ConfigException {
        if (!(value instanceof JsonList)) {
            throw new ConfigException("Expected list: " + this);
        }
        return (JsonList) value;
    }

    @Override
    public JsonValue toJsonValue() {
        return this;
    }

    /** The value as JSON text. */
    @Override
    public String toString() {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Double) {
            try {
                return JSONObject.numberToString((Double) value);
            } catch (JSONException e) {
                return "null";
            }
        }
        return value.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JsonValue)) {
            return false;
        }
        Object otherValue = ((JsonValue) other).value;
        if (value == null) {
            return otherValue == null;
        }
        if (value instanceof Number && otherValue instanceof Number) {
            if (value instanceof Double || otherValue instanceof Double) {
                return Double.compare(((Number) value).doubleValue(), ((Number) otherValue).doubleValue()) == 0;
            }
            return ((Number) value).longValue() == ((Number) otherValue).longValue();
        }
        return value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        return value == null ? 17 : 527 + value.hashCode();
    }
}
