package com.bellavia

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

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
    val phoneState = StateOps.flatten(StateOps.map(stateHolder, StateFieldSelector(2)))
    val passwordState = StateOps.flatten(StateOps.map(stateHolder, StateFieldSelector(3)))
    val isValidState = StateOps.flatten(StateOps.map(stateHolder, StateFieldSelector(4)))

    init {
        StateOps.flatten(StateOps.map(stateHolder, StateFieldSelector(5)))
    }

    val submitState = StateOps.flatten(StateOps.map(stateHolder, StateFieldSelector(6)))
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
