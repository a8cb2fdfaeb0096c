package com.bellavia

import com.bellavia.AnalyticsTracker4 as AchievementManager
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

class BirthdayViewModel(
    args: BirthdayArgs,
    val prefs: CardRepository,
    val session: ProfileLoader,
    val tracker: StringSuspendAction,
    val config: AchievementManager,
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
    val focusCounter = StateValue(1)

    init {
        // Both jobs run in viewModelScope and are cancelled when the ViewModel is cleared.
        this.viewModelScope.launch(block = SyncSuspendLambda(this, null, 0))
        this.viewModelScope.launch(block = SyncSuspendLambda(this, null, 1))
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

    fun openUrl(url: String) {
        // ACTION_VIEW lets the system choose an app for the URL's scheme.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        intentLauncher.launch(intent)
    }
}
