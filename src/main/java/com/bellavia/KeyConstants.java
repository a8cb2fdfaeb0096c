package com.bellavia;

public abstract class KeyConstants {
    public static final JsonReaderOptions efKey = JsonReaderOptions.of("ef");
    /**
     * Names are listed in a fixed order: "ty" comes before "v".
     */
    public static final JsonReaderOptions tyKey = JsonReaderOptions.of("ty", "v");
}
