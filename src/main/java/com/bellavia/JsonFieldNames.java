/*
 * Prebuilt Lottie JSON reader options for matching the keys nm, r and hd.
 */
package com.bellavia;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class JsonFieldNames {
    public static final JsonReader.Options fieldNames = JsonReader.Options.of("nm", "r", "hd");
}
