/*
 * Lookup table from a MediaType ordinal to a case number from 1 to 4, sized to cover all
 * constants; any constant not listed stays 0. Each entry is set in its own try, so a constant
 * missing at runtime skips only that entry.
 */
package com.bellavia;

public abstract class MediaTypeSwitchMap {

    public static final int[] $SwitchMap$com$chipotle$MediaType = new int[MediaType.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$MediaType[MediaType.APPLICATION_JSON.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$chipotle$MediaType[MediaType.TEXT_HTML.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$chipotle$MediaType[MediaType.TEXT_XML.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$chipotle$MediaType[MediaType.TEXT_PLAIN.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
    }
}
