/*
 * An IllegalArgumentException subtype, so catching IllegalArgumentException also catches it.
 */
package com.bellavia

class ValidationException(message: String) : IllegalArgumentException(message)
