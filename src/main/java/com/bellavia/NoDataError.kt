package com.bellavia

/**
 * The error of a lookup that found nothing stored (no row for the id asked for).
 */
object NoDataError : ErrorCause() {
    override fun toString(): String = "NoDataError"
}
