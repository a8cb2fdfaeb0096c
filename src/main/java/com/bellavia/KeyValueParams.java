/*
 * Parses and formats a flat list of comma-separated key=value pairs held in a HashMap. parse trims
 * and URL-decodes each key and value as UTF-8, and returns an empty instance as soon as any pair
 * is malformed, so callers get either all pairs or none. toString writes the pairs back joined by
 * commas, encoding keys and values with the shared ParamEncoder and its separate key and value
 * character sets.
 */
package com.bellavia;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class KeyValueParams {
    public static final ParamEncoder encoder;
    public final HashMap params;

    static {
        encoder = new ParamEncoder();
    }

    public KeyValueParams() {
        this.params = new HashMap();
    }

    /**
     * A null input gives an empty instance. For example, "a=1,b=2" yields a=1 and b=2, "=1" or
     * "a=" yields an empty instance, and text after the last comma that has no '=' is dropped
     * because the loop stops when no '=' remains.
     */
    public static KeyValueParams parse(String input) {
        if(input == null) {
            return new KeyValueParams();
        }
        int start = 0;
        int sep = input.indexOf(44);  // ','
        // With no comma, the first pair runs to the end of the input.
        if(sep == -1) {
            sep = input.length();
        }
        int eq = input.indexOf(61);  // '='
        KeyValueParams result = new KeyValueParams();
        while(eq != -1) {
            // an '=' after the next ',' leaves the current pair without one
            if(eq > sep) {
                return new KeyValueParams();
            }
            String key = input.substring(start, eq).trim();
            try {
                // If decoding fails, for example on a malformed % escape, the trimmed raw text is
                // kept unchanged.
                key = URLDecoder.decode(key, "UTF-8");
            }
            catch(UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
            String value = input.substring(eq + 1, sep).trim();
            try {
                value = URLDecoder.decode(value, "UTF-8");
            }
            catch(UnsupportedEncodingException | IllegalArgumentException ignored) {
            }
            // The check runs after decoding, so a key that decodes to empty also rejects the whole
            // input.
            if(key.isEmpty() || value.isEmpty()) {
                return new KeyValueParams();
            }
            // A repeated key overwrites the earlier value.
            result.params.put(key, value);
            // The next '=' and ',' are both searched from just past the comma, so an '=' inside a
            // value, as in "a=1=2", stays part of that value.
            start = sep + 1;
            eq = input.indexOf(61, start);
            sep = input.indexOf(44, start);
            if(sep == -1) {
                sep = input.length();
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        int i = 0;
        // Iterates over a copy of the map, and the pair order follows HashMap iteration rather
        // than parse order.
        for(Object element: new HashMap(this.params).entrySet()) {
            Map.Entry entry = (Map.Entry)element;
            if(i > 0) {
                b.append(',');
            }
            String key = (String)entry.getKey();
            KeyValueParams.encoder.getClass();
            ResumeToken k = ParamEncoder.encode(key, ParamEncoder.keyChars);
            ResumeToken v = ParamEncoder.encode(((String)entry.getValue()), ParamEncoder.valueChars);
            b.append(k.value);
            b.append('=');
            b.append(v.value);
            ++i;
        }
        return b.toString();
    }
}
