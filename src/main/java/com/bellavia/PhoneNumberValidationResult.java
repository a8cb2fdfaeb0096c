/*
 * Possible results of a phone number check, from possible through country-code and length
 * failures.
 */
package com.bellavia;

public enum PhoneNumberValidationResult {
    IS_POSSIBLE,
    IS_POSSIBLE_LOCAL_ONLY,
    INVALID_COUNTRY_CODE,
    TOO_SHORT,
    INVALID_LENGTH,
    TOO_LONG
}
