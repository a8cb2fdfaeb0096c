package com.evdedex.messaging.wm.core.exceptions

/**
 * Return type Nothing lets callers use this in expression position, such as a when branch.
 */
fun throwTypeError(message: String): Nothing {
    throw UnsupportedTypeException(message)
}

/**
 * Same as [throwTypeError] but for the convenience pass an instance of an object in question.
 *
 * Exception message format: {"Type of $type is not supported"}
 */
fun throwTypeErrorOf(anyObj: Any?): Nothing {
    // A null object gives the message "Type of null is not supported".
    throw UnsupportedTypeException("Type of ${anyObj?.javaClass} is not supported")
}
