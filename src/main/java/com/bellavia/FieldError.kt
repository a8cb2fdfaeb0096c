package com.bellavia

/**
 * The sign-up form's fields that validation can send the focus to, in screen order; every consent
 * question shares QUESTIONS.
 */
enum class FieldError {
    FIRST,
    LAST,
    EMAIL,
    PASSWORD,
    PHONE,
    BIRTHDAY,
    QUESTIONS,
}
