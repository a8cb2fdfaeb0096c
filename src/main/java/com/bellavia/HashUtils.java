/*
 * Shared arithmetic and string steps for hand-written hashCode, toString and JSON adapter code.
 * Many methods repeat a base step under another name, so a change to combine, the prefix-plus-int
 * join or writeField should be made in every copy.
 */
package com.bellavia;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import io.split.android.client.utils.logger.Logger;
import java.io.IOException;

/**
 * Small shared steps of hashCode, toString and JSON writing: each hash step adds a field's hash
 * to the running hash and multiplies by the factor; each text step joins a prefix and a value;
 * each JSON step writes a value with its adapter and then the name of the next field.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * Int overflow wraps silently. With hash 7 and factor 31, true (1231) gives (7 + 1231) * 31 =
     * 38378, and false (1237) gives 38564.
     */
    public static int combine(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /**
     * A null value adds 0, so a null field hashes like a field whose hash is 0.
     */
    public static int combine(int hash, int factor, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    /**
     * The numeric overloads take the value first and the boolean and Object ones take it last.
     * Integer.hashCode is the value itself, so combine(5, 2, 31) is (5 + 2) * 31 = 217.
     */
    public static int combine(int value, int hash, int factor) {
        return (Integer.hashCode(value) + hash) * factor;
    }

    public static int combine(float value, int hash, int factor) {
        return (Float.hashCode(value) + hash) * factor;
    }

    public static int combine(double value, int hash, int factor) {
        return (Double.hashCode(value) + hash) * factor;
    }

    public static int combineFloatHash(float value, int hash, int factor) {
        return combine(value, hash, factor);
    }

    public static int combineHash(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int combineHash(int hash, int factor, Object value) {
        return combine(hash, factor, value);
    }

    public static int combineBoolean(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int combineBooleanHash(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int hashBoolean(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int hashWithBoolean(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int hashWithFlag(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int mixBoolean(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int mixInt(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    /**
     * A String argument goes to the Object overload, so a null string adds 0.
     */
    public static int mixString(int hash, int factor, String value) {
        return combine(hash, factor, value);
    }

    public static int hashString(int hash, int factor, String value) {
        return combine(hash, factor, value);
    }

    public static int hashWith(int hash, int factor, String value) {
        return combine(hash, factor, value);
    }

    public static int hash(int hash, int factor, Object value) {
        return combine(hash, factor, value);
    }

    /**
     * Long.hashCode XORs the high and low 32 bits, so hashLong(1L << 32) and hashLong(1) are both
     * 1.
     */
    public static int hashLong(long value) {
        return Long.hashCode(value);
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /**
     * Concatenation writes a null value as the text null. Prefix "id=", value 4 and suffix ')'
     * give id=4).
     */
    public static String concat(char suffix, String prefix, Object value) {
        return prefix + value + suffix;
    }

    /**
     * These int joins all put the prefix first, although the value is the first argument.
     */
    public static String concatIntWithString(int value, String prefix) {
        return prefix + value;
    }

    public static String concatIntWithPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String concatIntAndString(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixInt(int value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String appendValue(int value, String prefix) {
        return prefix + value;
    }

    public static String appendCode(int value, String prefix) {
        return prefix + value;
    }

    /**
     * Joins the four parts as they are, with no encoding. "a", "?", "k=" and "v" give a?k=v.
     */
    public static String appendQuery(String url, String separator, String key, String rest) {
        return url + separator + key + rest;
    }

    /**
     * Appends to the caller's builder, so the builder is changed. Open "(", count 3 and close ")"
     * after "items" give items(3).
     */
    public static String appendTruncationMarker(int count, String open, String close, StringBuilder builder) {
        return builder.append(open).append(count).append(close).toString();
    }

    /**
     * trim drops every character up to the space code point, so text of only tabs or newlines
     * counts as blank.
     */
    public static boolean isBlankOrNull(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static void r(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    /**
     * Also appends to the caller's builder; a null localized message is appended as the text null.
     */
    public static void logError(Exception e, StringBuilder message) {
        Logger.e(message.append(e.getLocalizedMessage()).toString());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void writeField(Object value, JsonAdapter adapter, JsonWriter writer, String nextName) throws IOException {
        adapter.toJson(writer, value);
        writer.name(nextName);
    }

    public static void writeThenName(Object value, JsonAdapter<?> adapter, JsonWriter writer, String nextName) throws IOException {
        writeField(value, adapter, writer, nextName);
    }

    public static void writeValueThenName(Object value, JsonAdapter<?> adapter, JsonWriter writer, String nextName) throws IOException {
        writeField(value, adapter, writer, nextName);
    }

    public static void writeBooleanField(Object value, JsonAdapter<?> adapter, JsonWriter writer, String nextName) throws IOException {
        writeField(value, adapter, writer, nextName);
    }

    public static void toJsonThenName(Object value, JsonAdapter<?> adapter, JsonWriter writer, String nextName) throws IOException {
        writeField(value, adapter, writer, nextName);
    }

    public static void u(Object value, JsonAdapter<?> adapter, JsonWriter writer, String nextName) throws IOException {
        writeField(value, adapter, writer, nextName);
    }
}
