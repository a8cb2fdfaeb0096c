/*
 * Failure result carrying an error cause, printed as "Error(error=...)".
 */
package com.bellavia

data class Failure(
    override val error: ErrorCause,
) : ApiResult.Failure() {
    override fun toString(): String {
        return "Error(error=$error)"
    }
}
