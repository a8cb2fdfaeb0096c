package com.bellavia

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The developer session screen's view model (SessionDebugFragment); ViewModelInitializer2's case 16
 * builds it from the pickup repository and the feature flags.
 * [stateFlow] is loading until the pickup repository's stream (the signed-in profile) first answers,
 * then the content with that profile as the client.
 */
class SessionDebugViewModel(
    val pickupRepository: PickupRepository,
    val featureFlags: FeatureFlagManager,
) : BaseViewModel() {

    val stateFlow: StateFlow<SessionDebugUiState> = pickupRepository.observe(Unit)
        .map { SessionDebugUiState.of(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SessionDebugLoadingState)

    /** Puts a row's value on the clipboard under its label (a tap on a row of the screen). */
    fun copy(context: Context, label: String, value: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, value))
    }
}
