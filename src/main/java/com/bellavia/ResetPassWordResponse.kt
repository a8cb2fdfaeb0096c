/*
 * Holds a success flag and an untyped list of error messages.
 */
package com.bellavia

data class ResetPassWordResponse(val isSuccess: Boolean, val errorMessages: List<*>) {

}
