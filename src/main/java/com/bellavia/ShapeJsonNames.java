package com.bellavia;

public abstract class ShapeJsonNames {
    /**
     * JSON keys read for a shape. Order matters, since readers select by index.
     */
    public static final JsonReaderOptions NAMES = JsonReaderOptions.of("nm", "p", "s", "hd", "d");
}
