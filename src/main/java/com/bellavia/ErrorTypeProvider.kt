package com.bellavia

import com.bellavia.ordering.enums.ErrorType

/**
 * A screen model that tells which error its error screen shows.
 */
interface ErrorTypeProvider {
    val errorType: ErrorType?
}
