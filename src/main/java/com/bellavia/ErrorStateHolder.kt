package com.bellavia

import com.bellavia.ordering.enums.ErrorType

/** The error type a screen's error page shows; null until an error is recorded. */
class ErrorStateHolder {
    var errorType: ErrorType? = null
}
