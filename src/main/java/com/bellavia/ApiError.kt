/*
 * Wraps an error response body and its status code as an ErrorCause with value equality, so two
 * errors match only when both their bodies and their codes are equal.
 */
package com.bellavia

/**
 * Error response body and status code
 */
class ApiError(val body: Any, val code: Int) : ErrorCause() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ApiError) return false

    if (body != other.body) return false
    if (code != other.code) return false

    return true
  }

  override fun hashCode(): Int {
    var result = body.hashCode()
    result = 31 * result + code.hashCode()
    return result
  }

  override fun toString(): String {
    return "ApiError(body=$body, code=$code)"
  }
}
