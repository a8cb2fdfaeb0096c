package com.bellavia

import android.os.Bundle

/**
 * AuthViewModel's screen state: the api service it was opened with, whether it is loading, the
 * error to show (none at first), and the bundle of a pending request handed on once authenticated.
 */
data class AuthUiState(
    val apiService: ApiService,
    val isLoading: Boolean,
    val error: Any?,
    val pendingBundle: Bundle?
) {
    fun copyWithLoading(isLoading: Boolean): AuthUiState = copy(isLoading = isLoading)
}
