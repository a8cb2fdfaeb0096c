package com.bellavia;

public abstract class JsonFieldNames {
    /**
     * The order fixes each name's index: nm is 0, r is 1 and hd is 2.
     */
    public static final JsonReaderOptions fieldNames = JsonReaderOptions.of("nm", "r", "hd");
}
