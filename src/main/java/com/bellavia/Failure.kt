package com.bellavia

data class Failure(
    val error: ErrorCause,
) : ApiResult<Nothing>() {
    /**
     * Replaces the generated toString; data-class equality and hash still compare only error.
     */
    override fun toString(): String {
        return "Error(error=$error)"
    }
}
