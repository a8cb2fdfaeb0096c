/*
 * Fixed JSON key list "nm", "p", "s", "hd", "d", matched by index in this order.
 */
package com.bellavia;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ShapeJsonNames {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "hd", "d");
}
