/*
 * The base for formats that parse trace tag headers and write them back, plus static helpers
 * shared by all formats. computeLength adds one tag's encoded size to a running length, and
 * isValid checks values stored under TRACEPARENT_KEY and TRACE_ID_KEY. Subclasses supply the
 * header-specific parsing, measuring and appending.
 */
package com.bellavia;

public abstract class TraceContextFormat {
    public static final TagKey TRACEPARENT_KEY;
    public static final TagKey TRACE_ID_KEY;
    public static final TagKey UPSTREAM_SERVICES_KEY;

    static {
        TRACEPARENT_KEY = TagKey.of("");
        TRACE_ID_KEY = TagKey.of("");
        UPSTREAM_SERVICES_KEY = TagKey.of("upstream_services");
    }

    public static int computeLength(int length, TagKey key, TagValue value) {
        if (value != null) {
            if (length > 0) {
                ++length;
            }
            // A non-empty running length first gains one character between tags.
            // StringUtils.addLength then folds in 1 and the key name, and the value length and the
            // DATADOG prefix length are added. A null value returns the length unchanged.
            length = StringUtils.addLength(length, 1, key.name) + value.length() + TagPrefix.DATADOG.getPrefixLength();
        }
        return length;
    }

    public static boolean isDigit(char c) {
        return '0' <= c && c <= '9';
    }

    public static boolean isValid(TagKey key, TagValue value) {
        if (key.equals(TRACEPARENT_KEY)) {
            char separator;
            int index = value.index;
            // Any index other than TagValue.DEFAULT_INDEX searches for mapChar('-') instead of a
            // plain '-'.
            int defaultIndex = TagValue.DEFAULT_INDEX;
            if (index == defaultIndex) {
                separator = '-';
            } else {
                separator = TagValue.mapChar('-');
            }
            // The separator position is taken from the raw segment of the value
            CharSequence segment = value.segments[index];
            int length = segment.length();
            int lastSeparator = -1;
            // Scans the whole segment and keeps the last match, so earlier separators are ignored.
            for (int i = 0; i < length; ++i) {
                if (segment.charAt(i) == separator) {
                    lastSeparator = i;
                }
            }
            // Only a last separator at 0 or 10 passes; no separator, or one anywhere else, makes
            // the value invalid. With segment and value both "0123456789-42", the separator is at
            // 10, the ten characters before it are hex and the two after are digits, so the value
            // passes.
            if (lastSeparator >= 0 && (lastSeparator == 0 || lastSeparator == 10)) {
                int start = lastSeparator + 1;
                int valueLength = value.length();
                // A separator in the final position leaves nothing after it and fails.
                if (start == valueLength) {
                    return false;
                }
                // The characters before the separator must be digits or lowercase a to f, so
                // uppercase hex fails.
                for (int i = 0; i < lastSeparator; ++i) {
                    char c = value.charAt(i);
                    if ('a' <= c && c <= 'f' || TraceContextFormat.isDigit(c)) continue;
                    return false;
                }
                // Every character after the separator must be a decimal digit.
                for (int i = start; i < valueLength; ++i) {
                    if (TraceContextFormat.isDigit(value.charAt(i))) continue;
                    return false;
                }
            } else {
                return false;
            }
        }
        if (key.equals(TRACE_ID_KEY)) {
            // Values under TRACE_ID_KEY must be exactly 16 characters of digits or lowercase a to
            // f, such as "0123456789abcdef".
            if (value.length() != 16) {
                return false;
            }
            for (int i = 0; i < 16; ++i) {
                char c = value.charAt(i);
                if ('a' <= c && c <= 'f' || TraceContextFormat.isDigit(c)) continue;
                return false;
            }
        }
        // Keys other than these two are accepted without inspecting the value.
        return true;
    }

    public abstract int appendLinked(StringBuilder builder, TagEntry first, TagEntry second, int length);

    public abstract int appendTo(StringBuilder builder, TraceTags tags);

    public abstract int appendToAt(StringBuilder builder, TraceTags tags, int length);

    public abstract boolean isSupported(int value);

    public abstract int measure(TraceTags tags);

    public abstract TraceTags parse(TagLogger logger, String header);

    public abstract boolean tryAppend(int value, StringBuilder builder);
}
