package com.bellavia

/**
 * What the session check runs for: app start, the midnight reset, a fulfilment reset, sign-in or
 * account creation, a change of the profile's country, or an order submission.
 */
enum class CheckoutInput {
    STARTUP,
    MIDNIGHT_RESET_CHECK,
    RESET_FULFILMENT,
    SIGN_IN_CREATE_ACCOUNT,
    UPDATE_PROFILE_COUNTRY,
    SUBMIT_ORDER,
}
