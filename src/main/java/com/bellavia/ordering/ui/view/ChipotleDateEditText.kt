/*
 * An edit text for typed dates that puts the cursor at position 0 on touch and clears focus when
 * the keyboard's back key or Done action is used. Text and focus events are handed to
 * date-specific wrappers. placeHolder is compared against the text to tell an untouched field from
 * entered characters.
 */
package com.bellavia.ordering.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import com.bellavia.setImeActionListener
import com.bellavia.DateFocusListener
import com.bellavia.DateTextWatcher
import com.bellavia.EditorActionCallback
import com.bellavia.FocusChangedListener
import com.bellavia.TextChangedListener
import com.bellavia.addTextChangeListener

import kotlin.jvm.internal.Ref

@SuppressLint("ClickableViewAccessibility")
class ChipotleDateEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ChipotleTextInputEditText(context, attrs, android.R.attr.editTextStyle) {
    var placeHolder = ""

    init {
        setAutofillType(1)
        setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning false lets the view's own touch handling run after the cursor is
                // placed at 0.
                setSelection(DEFAULT_VALUE)
                return false
            }
        })
    }

    fun setOnTextChanged(onTextChange: TextChangedListener) {
        // Each call creates its own holder starting at an empty string, so watchers added by
        // separate calls do not share previous text.
        val oldText = Ref.ObjectRef<String?>()
        oldText.element = ""
        addTextChangeListener(this, DateTextWatcher(this, oldText, onTextChange))
    }

    /**
     * Returns 0 for the placeholder, otherwise the length of the leading run of digits and
     * slashes, e.g. "04/2x" gives 4.
     */
    fun countLeadingDateChars(str: String) =
        if (str == placeHolder) DEFAULT_VALUE else str.takeWhile { char ->
            char.isDigit() || char.toString() == "/"
        }.length

    /**
     * Set IME "back key" detection
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of back clears focus; the event still goes on to the base class.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            this.clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnEditorAction(backPressedCallback: EditorActionCallback) {
        setImeActionListener(
            this, EditorInfo.IME_ACTION_DONE
        ) {
            // ActionRunner4 case 21's body: leave the field, then open the date picker.
            clearFocus()
            backPressedCallback.onAutocompleteResult()
        }
    }


    fun setOnFocusChangedListener(onFocusChanged: FocusChangedListener?) {
        onFocusChangeListener = DateFocusListener(onFocusChanged, this)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
