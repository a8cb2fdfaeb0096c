/*
 * Format token that renders one field of a TemporalAccessor into a StringBuilder. The width is
 * read from padDigits, the FieldFormatter produces the text, numeric text is padded or trimmed
 * according to padMode, and then caseMode may upper-case it. isReservedChar tests a code point
 * against PatternChars.SYMBOLS.
 */
package com.bellavia;

import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Locale;
import java.util.stream.Collectors;

public final class ValueToken implements FormatToken {
    public static final PatternChars PATTERN_CHARS = new PatternChars();
    /**
     * Holds six code points, added once in the static block below.
     */
    public static final ArrayList ALLOWED_CHARS = new ArrayList<>(6);
    public FieldFormatter formatter;
    public int codePoint;
    public FallbackToken fallback;
    public int minWidth = 0;
    /**
     * Digit strings that are mapped and joined into the field width. When empty, the width is 0.
     */
    public final ArrayList padDigits = new ArrayList();
    public CapitalizationMode caseMode = CapitalizationMode.none;
    public PadMode padMode = PadMode.flagPadModeDefaults;

    static {
        ALLOWED_CHARS.add(Integer.valueOf(45));
        ALLOWED_CHARS.add(Integer.valueOf(95));
        ALLOWED_CHARS.add(Integer.valueOf(48));
        ALLOWED_CHARS.add(Integer.valueOf(94));
        ALLOWED_CHARS.add(Integer.valueOf(35));
        ALLOWED_CHARS.add(Integer.valueOf(58));
    }

    public static boolean isReservedChar(int c) {
        PATTERN_CHARS.getClass();
        // The c <= 65535 check keeps the cast to char from truncating larger code points. For
        // example, 0x1F600 returns false instead of being looked up as 0xF600.
        return c <= 65535 && PatternChars.SYMBOLS.containsKey(Character.valueOf((char) c));
    }

    @Override
    public final void format(TemporalAccessor temporalAccessor, StringBuilder sb, Locale locale, AirshipBootstrap sdkInitParams) {
        int i;
        ArrayList arrayList = this.padDigits;
        if (!arrayList.isEmpty()) {
            // Each element is mapped through StringMapper(24) before joining. For example,
            // elements mapping to "1" and "2" give width 12.
            i = Integer.parseInt((String)arrayList.stream().map(new StringMapper(24)).collect(Collectors.joining()));
        }
        else {
            i = 0;
        }
        String b = this.formatter.format(temporalAccessor, i, locale, sdkInitParams);
        // Padding applies only to non-textual output. Textual output goes straight to the case
        // step.
        if (!this.formatter.textual) {
            switch (this.padMode) {
                case flagPadModeZeros: {
                    // Pads to the width i with '0'.
                    b = FieldFormatter.pad(b, i, '0');
                    break;
                }
                case flagPadModeSpaces: {
                    // Leading zeros are removed but a final digit is kept, so "007" becomes "7"
                    // and "000" becomes "0". The result is then space-padded to at least width 2.
                    b = FieldFormatter.pad(b.replaceFirst("^0+(?!$)", ""), Math.max(i, 2), ' ');
                    break;
                }
                case flagPadModeNone: {
                    b = b.replaceFirst("^0+(?!$)", "");
                    break;
                }
                default: {
                    break;
                }
            }
        }
        // Both change and upper upper-case the text with the given locale; every other mode leaves
        // it as it is.
        switch (this.caseMode) {
            case change: 
            case upper: {
                b = b.toUpperCase(locale);
                break;
            }
            default: {
                break;
            }
        }
        sb.append(b);
    }

    @Override
    public final String toString() {
        StringBuilder codepoint = new StringBuilder("ValueToken{");
        // Shows only the code point, for example ValueToken{X}.
        codepoint.appendCodePoint(this.codePoint);
        codepoint.append('}');
        return codepoint.toString();
    }
}
