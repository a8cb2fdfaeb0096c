/*
 * Five constants naming phone-number error kinds, in declared ordinal order.
 */
package com.bellavia;

public enum PhoneNumberErrorType {
  INVALID_COUNTRY_CODE,
  NOT_A_NUMBER,
  TOO_SHORT_AFTER_IDD,
  TOO_SHORT_NSN,
  TOO_LONG,
}
