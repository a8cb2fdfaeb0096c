/*
 * Checks a password against one combined rule and exposes each part of that rule as its own test.
 */
package com.bellavia.ordering.util;

import java.util.regex.Pattern;

public class PasswordUtil {
    public static final int MINIMUM_PASSWORD_LENGTH = 8;
    /**
     * Each lookahead needs one character of its class anywhere: a lowercase letter, an uppercase
     * letter, a digit, and a character other than a letter, digit or underscore.
     */
    private static final Pattern PASSWORD =
            Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^\\w]).+$");
    private static final Pattern LOWER_CASE_ALPHABETS =
            Pattern.compile("^(?=.*[a-z]).+$");
    private static final Pattern UPPER_CASE_ALPHABETS =
            Pattern.compile("^(?=.*[A-Z]).+$");
    private static final Pattern DIGITS =
            Pattern.compile("^(?=.*\\d).+$");
    private static final Pattern SPECIAL_CHARS =
            Pattern.compile("^(?=.*[^\\w]).+$");

    public static boolean isValidPassword (String password) {
        // Length is checked first. Abcdef1! passes, while Abcdefg1 fails for lacking a special
        // character, and a null password throws.
        return password.length() >= MINIMUM_PASSWORD_LENGTH && PASSWORD.matcher(password).matches();
    }

    public static boolean hasLowerCaseAlphabets (String password) {
        return LOWER_CASE_ALPHABETS.matcher(password).matches();
    }

    public static boolean hasUpperCaseAlphabets (String password) {
        return UPPER_CASE_ALPHABETS.matcher(password).matches();
    }

    public static boolean hasDigits (String password) {
        return DIGITS.matcher(password).matches();
    }

    public static boolean hasSpecialChar (String password) {
        return SPECIAL_CHARS.matcher(password).matches();
    }
}
