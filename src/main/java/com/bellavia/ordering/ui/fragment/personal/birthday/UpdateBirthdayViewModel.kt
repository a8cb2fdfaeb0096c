/*
 * Holds the state of a birthday edit screen and exposes it to the view as separate day, month,
 * year and validity streams. One StateHolder carries the whole BirthdayState. Each public stream
 * maps it through BirthdayStateMappers and then distinctUntilChanged, so a state change only
 * reaches observers whose mapped value actually changed. Loading starts in init as two independent
 * coroutines, and the class also implements the focus callback for its text fields.
 */
package com.bellavia.ordering.ui.fragment.personal.birthday

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.BirthdayState
import com.bellavia.BirthdayStateMappers
import com.bellavia.DeactivateProfileUseCase
import com.bellavia.EventChannel
import com.bellavia.FocusChangedListener as FocusChangeListener
import com.bellavia.GetProfileUseCase
import com.bellavia.LogoutUseCase
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.StateHolder
import com.bellavia.UpdateProfileBirthdayUseCase
import androidx.lifecycle.distinctUntilChanged as asDerived
import kotlinx.coroutines.launch
import androidx.lifecycle.map as mapState
import com.bellavia.observeAppContext
import com.bellavia.observeProfile
import androidx.lifecycle.viewModelScope
import com.bellavia.ordering.ui.base.BaseViewModel
import com.google.android.material.textfield.TextInputLayout

class UpdateBirthdayViewModel(
    appContext: AppContext,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val profileUseCase: GetProfileUseCase,
    private val updateProfileBirthdayUseCase: UpdateProfileBirthdayUseCase,
    private val analyticsManager: AnalyticsManager,
    private val logoutUseCase: LogoutUseCase,
    private val deactivateProfileUseCase: DeactivateProfileUseCase,
    private val preferenceManager: PreferenceManager
) : BaseViewModel(),
    FocusChangeListener {

    companion object {
        @JvmStatic
        fun openUrl(event: UpdateBirthdayViewModel, url: String) {
            // Wraps the URL in an ACTION_VIEW intent and hands it to the given view model's
            // intentEvent instead of starting it directly. Uri.parse does not validate its input,
            // so a malformed URL still produces an intent.
            event.intentEvent.send(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /**
     * Starts with no profile, an empty error text and nothing submitted or assigned. The supplied
     * appContext is the only initial value that comes from outside.
     */
    private val state: StateHolder<BirthdayState> = StateHolder(
        BirthdayState(
            appContext = appContext,
            assigned = false,
            profile = null,
            errorText = "",
            submitted = false
        )
    )
    /**
     * Each derived stream runs its mapper again on every state change. distinctUntilChanged drops
     * results equal to the previous one, so observers see only real changes.
     */
    val dayState = state.mapState(BirthdayStateMappers.dayState).asDerived()
    val monthState = state.mapState(BirthdayStateMappers.monthState).asDerived()
    val yearState = state.mapState(BirthdayStateMappers.yearState).asDerived()
    private val errorText = state.mapState(BirthdayStateMappers.errorText).asDerived()
    val validState = state.mapState(BirthdayStateMappers.validState).asDerived()

    private var initialized = true

    val eventChannel = EventChannel<Unit>()

    /**
     * The two observers run as separate coroutines, so neither waits for the other. Both are
     * cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            observeAppContext()
        }
        viewModelScope.launch {
            observeProfile()
        }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view is EditText) {
            // Empty fields are left untouched. For a filled field, the end icon of the
            // TextInputLayout two levels up shows while the field has focus and hides when it
            // loses focus. If that grandparent is not a TextInputLayout, the cast gives null and
            // nothing changes.
            if (view.text.isNotEmpty()) {
                (view.parent.parent as? TextInputLayout)?.apply {
                    isEndIconVisible = view.hasFocus()
                }
            }
        }
    }
}
