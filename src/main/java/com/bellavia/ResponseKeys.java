/*
 * Precompiles six JSON field names so a Lottie JsonReader can match them by index.
 */
package com.bellavia;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ResponseKeys {
    public static final JsonReader.Options KEYS = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");
}
