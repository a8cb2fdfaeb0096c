/*
 * Base unchecked exception whose constructors forward the message and cause to RuntimeException.
 */
package com.bellavia

open class AppException : RuntimeException {
    constructor(message: String) : super(message)
    constructor() : super()
    /**
     * The marker argument is ignored, and only the message reaches the superclass.
     */
    constructor(message: String?, marker: Int) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
