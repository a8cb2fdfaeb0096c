/*
 * Maps each QR code encoding mode's ordinal to a case number from 1 to 4 for switch statements;
 * modes not listed keep 0.
 */
package com.bellavia;

import com.google.zxing.qrcode.decoder.Mode;

public abstract class EncodingModeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$EncodingMode = new int[Mode.values().length];

    static {
        // Each entry is guarded, so a constant missing from Mode at run time is skipped rather
        // than failing class setup.
        try {
            $SwitchMap$com$chipotle$EncodingMode[Mode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$EncodingMode[Mode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$EncodingMode[Mode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$EncodingMode[Mode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
