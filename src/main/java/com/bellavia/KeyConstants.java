/*
 * Precomputed Lottie JSON reader name options for the key ef, and for the keys ty and v.
 */
package com.bellavia;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class KeyConstants {
    public static final JsonReader.Options efKey = JsonReader.Options.of("ef");
    public static final JsonReader.Options tyKey = JsonReader.Options.of("ty", "v");
}
