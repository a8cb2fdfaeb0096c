/*
 * Checked exception carrying a message and optional cause; the message-and-code constructor keeps
 * only the message and drops the code.
 */
package com.bellavia

class ConfigException : Exception {
    constructor(message: String, cause: Exception?) : super(message, cause)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String) : super(message)
    constructor(message: String?, code: Int) : super(message)
}
