/*
 * Wraps an ErrorInfo as the failure case of ResultState.
 */
package com.bellavia

class ErrorState(val error: ErrorInfo): ResultState()
