package com.bellavia;

public abstract class ResponseKeys {
    /**
     * The order of the names sets each key's index during JSON reading. Reordering them changes
     * which key each index selects.
     */
    public static final JsonReaderOptions KEYS = JsonReaderOptions.of("s", "e", "o", "nm", "m", "hd");
}
