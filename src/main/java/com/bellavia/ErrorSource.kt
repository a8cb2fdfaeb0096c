package com.bellavia

/** Where in the app an analytics error happened; [value] is the errorType the trackers send. */
enum class ErrorSource(val value: String) {
    ACCOUNT("account"),
    CHECKOUT("checkout"),
    REWARDS("rewards"),
}
