package com.bellavia

/**
 * A rule a new password is checked against, one row of the password helper (PasswordHelperView):
 * an upper-case letter, a lower-case letter, a number, the minimum length, a symbol.
 */
enum class ValidationField {
    UPPER_CASE,
    LOWER_CASE,
    NUMBERS,
    LENGTH,
    SYMBOLS
}
