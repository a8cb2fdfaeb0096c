/*
 * Exception with an optional cause whose isRecoverable flag is always true.
 */
package com.bellavia

open class RecoverableException(message: String, e: Exception?) : Exception(message, e) {
    val isRecoverable: Boolean = true
}
