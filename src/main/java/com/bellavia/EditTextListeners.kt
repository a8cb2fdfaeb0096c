package com.bellavia

import android.widget.EditText
import androidx.core.widget.doOnTextChanged

/** Runs [function] when the keyboard's [imeAction] (an EditorInfo.IME_ACTION_ value) is pressed. */
fun setImeActionListener(text: EditText, imeAction: Int, function: () -> Unit) {
    text.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            function()
            true
        } else {
            false
        }
    }
}

/** Runs [action] when the keyboard's done action is pressed. */
fun setOnDoneAction(text: EditText, action: EditorActionCallback) {
    setImeActionListener(text, android.view.inputmethod.EditorInfo.IME_ACTION_DONE) { action.onAutocompleteResult() }
}

/** Hands [listener] the field's whole text on each change. */
fun addTextChangeListener(text: EditText, listener: TextChangedListener) {
    text.doOnTextChanged { contents, _, _, _ -> listener.write(contents.toString()) }
}
