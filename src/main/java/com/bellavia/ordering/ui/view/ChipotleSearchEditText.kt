/*
 * A search field whose end drawable acts as a clear button: the icon is shown only while there is
 * text, and a tap released over it empties the field. updateClearIcon runs once at construction.
 * After setOnTextChanged is called, it also runs on every text change, before the caller's
 * listener.
 */
package com.bellavia.ordering.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

import com.bellavia.addTextChangeListener
import com.bellavia.setImeActionListener
import com.bellavia.EditorActionCallback
import com.bellavia.TextChangedListener
import com.bellavia.ordering.R
import com.fullstory.FS

@SuppressLint("ClickableViewAccessibility")
class ChipotleSearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private val clearIcon = FS.Resources_getDrawable(getContext(), R.drawable.ic_clear_search)
    var lockCursorToEnd = false

    init {
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null)
        updateClearIcon()
        setOnTouchListener { _, event ->
            // A tap that ends on the clear icon (the end drawable) empties the field.
            val icon = compoundDrawables[2]
            // The hit area is the icon's width measured in from the right padding: with width 400,
            // paddingRight 16 and a 48 px icon, a release at x of 336 or more clears the field.
            // Only ACTION_UP is consumed here; other events go on to normal handling.
            if (event.action == MotionEvent.ACTION_UP && icon != null &&
                event.x >= width - paddingRight - icon.bounds.width()
            ) {
                setText("")
                true
            } else {
                false
            }
        }
    }

    fun updateClearIcon() {
        if (text.toString().isEmpty()) setCompoundDrawables(null, null, null, null)
        else setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Back clears focus before the IME consumes the key, then the key is still passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) clearFocus()
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // While the lock is on, any caret move or selection collapses to the end, e.g. index 3 for
        // "abc".
        if (lockCursorToEnd) setSelection((text?.length ?: 0))
    }

    fun setOnEditorAction(listener: EditorActionCallback) {
        setImeActionListener(this, 3) { listener.onAutocompleteResult() }
    }

    fun setOnTextChanged(listener: TextChangedListener) {
        // The clear icon follows the text, then the listener gets it.
        addTextChangeListener(this) { contents ->
            updateClearIcon()
            listener.write(contents)
        }
    }
}
