package com.bellavia

import com.bellavia.AnalyticsTracker4
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bellavia.AppContext
import com.bellavia.EventChannel
import com.bellavia.data.network.model.customer.Profile
import kotlinx.coroutines.flow.collectLatest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Calendar
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

class BirthdayViewModel(
    args: AppContext,
    val prefs: CardRepository,
    val session: ProfileLoader,
    val tracker: StringSuspendAction,
    val config: AnalyticsTracker4,
    val resources: LogoutUseCase,
    val navigator: SharedFlowEmitter,
    val eventBus: PreferenceStore,
    val urlOpener: BooleanSuspendAction
) : BaseViewModel(), FocusChangedListener {
    /**
     * The screen starts from args with empty text and no error.
     */
    val stateHolder = ObservableState(BirthdayState(args, false, null, "", false))
    val phoneState = stateHolder.map(StateFieldSelector(2)).distinctUntilChanged()
    val passwordState = stateHolder.map(StateFieldSelector(3)).distinctUntilChanged()
    val isValidState = stateHolder.map(StateFieldSelector(4)).distinctUntilChanged()

    init {
        stateHolder.map(StateFieldSelector(5)).distinctUntilChanged()
    }

    val submitState = stateHolder.map(StateFieldSelector(6)).distinctUntilChanged()
    var isFirstFocus = true
    val focusEvent = EventChannel<Unit>(1)

    /** Fired when the continue button's save starts: the screen's field gives up its focus. */
    val validated = EventChannel<Unit>(1)

    init {
        // Both jobs run in viewModelScope and are cancelled when the ViewModel is cleared.
        this.viewModelScope.launch { observeAppContext() }
        this.viewModelScope.launch { loadProfile() }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (view is EditText) {
            // Empty fields leave the end icon as it is.
            if (view.text.length > 0) {
                // The EditText sits inside the TextInputLayout's frame.
                val parent: ViewParent? = view.parent.parent
                var textInputLayout: TextInputLayout? = null
                // With any other nesting, the parent is not a TextInputLayout and nothing changes.
                if (parent is TextInputLayout) {
                    textInputLayout = parent
                }
                // The icon shows only while the field has focus.
                textInputLayout?.setEndIconVisible(view.hasFocus())
            }
        }
    }

    /** SyncSuspendLambda case 0: each app context the repository gives goes into the state. */
    suspend fun observeAppContext() {
        prefs.observe(Unit).collectLatest {
            if (it is ApiSuccess<*>) {
                val appContext = it.data as AppContext
                stateHolder.update { state -> state.copy(appContext = appContext) }
            }
        }
    }

    /**
     * SyncSuspendLambda case 1: the stored profile and its date of birth (yyyy-MM-dd) in the
     * screen's form; then the field may take the focus.
     */
    suspend fun loadProfile() {
        val outcome = session.execute(Unit)
        if (outcome is ApiSuccess<*>) {
            val profile = outcome.data as Profile?
            val birthday = profile?.dateOfBirth?.let {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)
                if (date != null) SimpleDateFormat(BirthdayState.BIRTHDAY_FORMAT, Locale.US).format(date) else null
            }
            // A missing profile or birthday stores an empty birthday string, never null.
            stateHolder.update { it.copy(profile = profile, birthday = birthday ?: "") }
            focusEvent.post(Unit)
        }
    }

    // openUrl(url) is BaseViewModel's: the same ACTION_VIEW intent posted to intentEvents.

    // What fragment_update_birthday's binding reads.
    val formState get() = stateHolder
    /** The stored-nowhere projection of init's case 5 (the submitted flag). */
    val showError = stateHolder.map(StateFieldSelector(5)).distinctUntilChanged()
    val placeholder = stateHolder.map { ResourceProvider2.forCountry(it.appContext.baseCountry).misc.birthdateHint }.distinctUntilChanged()

    /** The under-age prompt shows once; it is cleared before the dialog is posted. */
    var birthdayPromptPending = true

    /**
     * The continue button (MultiTaskSuspendLambda case 0's body): an age under the profile's
     * country limit (16 in "CA", else 13) shows the prompt once instead of saving; without a
     * profile only the submitted flag is set; otherwise the date (yyyy-MM-dd) is saved and the
     * birthday marked as verified, loading on meanwhile.
     */
    suspend fun saveBirthday() {
        validated.post(Unit)
        val state = stateHolder.value
        val isLoggedIn = state.profile != null
        if (isLoggedIn && birthdayPromptPending && state.birthday.isNotEmpty()) {
            val age = Calendar.getInstance().get(Calendar.YEAR) - state.birthday.split("/").last().trim().toInt()
            val underAge = if (state.profile?.country == "CA") age < 16 else age < 13
            if (underAge) {
                birthdayPromptPending = false
                dialogEvents.post(
                    DialogState(
                        title = StringResourceHolder(R.string.update_your_birthday_dialog_title),
                        message = StringResourceHolder(R.string.update_your_birthday_dialog_message),
                        positiveButton = StringResourceHolder(R.string.update_your_birthday_dialog_action),
                    )
                )
                return
            }
        }
        if (!isLoggedIn) {
            stateHolder.update { it.copy(submitted = true) }
            return
        }
        stateHolder.update { it.copy(submitted = false) }
        stateHolder.update { it.copy(isLoading = true) }
        val date = SimpleDateFormat(BirthdayState.BIRTHDAY_FORMAT, Locale.US).parse(stateHolder.value.birthday.replace(" ", ""), java.text.ParsePosition(0))
        val saved = tracker.execute(if (date != null) SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) else "")
        if (saved is ApiSuccess<*>) {
            urlOpener(true)
        }
        stateHolder.update { it.copy(isLoading = false) }
    }
}
