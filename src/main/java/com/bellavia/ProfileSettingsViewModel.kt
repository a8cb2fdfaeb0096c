package com.bellavia

import android.view.View
import android.widget.EditText
import com.bellavia.AnalyticsTracker4
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel

/**
 * The profile settings view model that ViewModelFactory3's case 10 builds. Its fields toggle their
 * end icon on focus (as the other form view models do), and its dialog is dismissed through
 * [dialogChannel].
 */
class ProfileSettingsViewModel(
    val appContext: AppContext,
    val profileFlowMapper: ProfileFlowMapper,
    val signUpUseCase: SignUpUseCase,
    val cache: Cache2,
    val achievementManager: AnalyticsTracker4,
    val sessionRepository: SessionRepository,
    val featureFlags: FeatureFlagManager,
    val preferencesStore: PreferencesStore,
) : BaseViewModel(), View.OnFocusChangeListener {

    private val dialogs = Channel<Any?>(Channel.BUFFERED)

    fun dialogChannel(): SendChannel<Any?> = dialogs

    /**
     * The end icon is toggled only for non-empty fields; an empty field keeps its current icon
     * visibility.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view is EditText) {
            if (view.text.isNotEmpty()) {
                (view.parent.parent as? TextInputLayout)?.isEndIconVisible = view.hasFocus()
            }
        }
    }
}
