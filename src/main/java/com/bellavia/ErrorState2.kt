/*
 * The error case of ApiResult, carrying an ErrorInfo and printing as Error(error=...).
 */
package com.bellavia

data class ErrorState2(val error: ErrorInfo) : ApiResult<Nothing>() {
    override fun toString(): String = "Error(error=$error)"
}
