/*
 * Stand-in for the currency field library com.blackcat:currencyedittext, which no registry here serves. Not part of the app.
 * Formats a string of digits, read as an amount in the currency's smallest unit (cents), as a
 * currency amount of a locale: "123450" in Locale.US is "$1,234.50". Signs and other characters
 * than digits are dropped, except that a "-" anywhere makes the amount negative.
 */
package com.blackcat.currencyedittext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public final class CurrencyTextFormatter {

    /** Digits beyond this many are cut off. */
    static final int MAX_RAW_INPUT_LENGTH = 15;

    private CurrencyTextFormatter() {
    }

    public static String formatText(String val, Locale locale) {
        return formatText(val, locale, Locale.US, null);
    }

    /** decimalDigits null: the locale's currency's digits. Throws IllegalArgumentException when val holds no digit. */
    public static String formatText(String val, Locale locale, Locale defaultLocale, Integer decimalDigits) {
        if (val.equals("-")) {
            return val;
        }
        int digitsAfterPoint = decimalDigits != null ? decimalDigits : currency(locale, defaultLocale).getDefaultFractionDigits();
        NumberFormat formatter;
        try {
            formatter = NumberFormat.getCurrencyInstance(locale);
            formatter.setCurrency(currency(locale, defaultLocale));
        } catch (RuntimeException e) {
            formatter = NumberFormat.getCurrencyInstance(defaultLocale);
        }
        boolean negative = val.contains("-");
        String digits = val.replaceAll("[^\\d]", "");
        if (digits.isEmpty()) {
            throw new IllegalArgumentException("Invalid amount of digits found (either zero or too many) in argument val");
        }
        if (digits.length() > MAX_RAW_INPUT_LENGTH) {
            digits = digits.substring(0, MAX_RAW_INPUT_LENGTH);
        }
        BigDecimal amount = new BigDecimal(new BigInteger(digits), Math.max(digitsAfterPoint, 0));
        if (negative) {
            amount = amount.negate();
        }
        formatter.setMinimumFractionDigits(Math.max(digitsAfterPoint, 0));
        formatter.setMaximumFractionDigits(Math.max(digitsAfterPoint, 0));
        return formatter.format(amount);
    }

    static Currency currency(Locale locale, Locale defaultLocale) {
        try {
            return Currency.getInstance(locale);
        } catch (IllegalArgumentException e) {
            return Currency.getInstance(defaultLocale);
        }
    }
}
