/*
 * Writes an object graph to a stream writer as JSON. Nulls, strings, numbers, booleans,
 * self-writing objects, dates, maps, collections and arrays get their JSON forms, and any other
 * object becomes the string "[OBJECT]". When redaction is on, a map value is blanked if its key
 * fully matches one of the configured patterns.
 */
package com.bellavia;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class RedactingJsonWriter {
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so keys such as "userPassword" or "PASSWORD" both match.
     */
    public static final Set SENSITIVE_PATTERNS = OrderActions.singletonSet(Pattern.compile(".*password.*", 2));
    /**
     * Public and replaceable; an empty set turns redaction off entirely.
     */
    public Set redactPatterns;

    public RedactingJsonWriter() {
        redactPatterns = SENSITIVE_PATTERNS;
    }

    // Map values whose key matches a redact pattern are written as "[REDACTED]"; redaction is not applied inside arrays.
    public final void writeValue(Object obj, StreamWriter jsonWriter, boolean redact) throws IOException {
        if (obj == null) {
            jsonWriter.writeNull();
        } else if (obj instanceof String) {
            jsonWriter.writeString((String) obj);
        } else if (obj instanceof Number) {
            jsonWriter.writeNumber((Number) obj);
        } else if (obj instanceof Boolean) {
            jsonWriter.writeBoolean((Boolean) obj);
        } else if (obj instanceof StreamWritable) {
            ((StreamWritable) obj).toStream(jsonWriter);
        } else if (obj instanceof Date) {
            // Dates are checked after StreamWritable, so an object that is both writes itself.
            jsonWriter.writeString(DateFormatting.format((Date) obj));
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                // Entries whose key is not a String are dropped entirely, name and value alike.
                if (key instanceof String) {
                    String str = (String) key;
                    jsonWriter.writeName(str);
                    boolean redacted = false;
                    if (redact) {
                        Iterable patterns = (Iterable) this.redactPatterns;
                        if (!(patterns instanceof Collection) || !((Collection) patterns).isEmpty()) {
                            for (Pattern pattern : (Iterable<Pattern>) patterns) {
                                // matches() requires the whole key to match; the leading and
                                // trailing .* make that true for any key that contains the word.
                                if (pattern.matcher(str).matches()) {
                                    jsonWriter.writeString("[REDACTED]");
                                    redacted = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!redacted) {
                        // Nested map values keep the caller's redact flag, so {"a": {"password":
                        // 1}} still writes [REDACTED] at the inner level.
                        writeValue(entry.getValue(), jsonWriter, redact);
                    }
                }
            }
            jsonWriter.endObject();
        } else if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object element : (Collection) obj) {
                writeValue(element, jsonWriter, false);
            }
            jsonWriter.endArray();
        } else if (obj.getClass().isArray()) {
            jsonWriter.beginArray();
            int length = Array.getLength(obj);
            for (int i = 0; i < length; i++) {
                writeValue(Array.get(obj, i), jsonWriter, false);
            }
            jsonWriter.endArray();
        } else {
            jsonWriter.writeString("[OBJECT]");
        }
    }
}
