/*
 * Formats through the base class, then turns a non-empty result into its first two digits plus
 * one.
 */
package com.bellavia;

import java.time.temporal.TemporalAccessor;
import java.util.Locale;

public final class PlusOneFormatter extends BaseFormatter {
    @Override
    public final String format(TemporalAccessor temporal, int i, Locale locale, AirshipBootstrap timeZone) {
        String result = super.format(temporal, i, locale, timeZone);
        if (result.isEmpty()) {
            return result;
        } else {
            // Needs two leading digits or parsing throws; "08:30" becomes "9".
            return String.valueOf(Integer.parseInt(result.substring(0, 2)) + 1);
        }
    }

    public PlusOneFormatter(String str, boolean isAm) {
        super(str, isAm);
    }
}
