package com.bellavia

/** A map value could not be read as the asked type (missing map or key, null, wrong type). */
class MapValueException : Exception {
    constructor(message: String?) : super(message)

    /** The cast that failed, kept as the cause. */
    constructor(cause: Throwable) : super(cause)
}
