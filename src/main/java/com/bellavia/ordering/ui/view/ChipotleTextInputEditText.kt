/*
 * A TextInputEditText that can pin the caret to the end, reports its autofill type from a settable
 * field and takes over paste. When a pasteListener is set, a paste reads the first clipboard item
 * as text and appends it to the current text of the listener's field. The combined string is
 * sanitized and replaces that field's whole content.
 */
package com.bellavia.ordering.ui.view

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import com.bellavia.InputSanitizer
import com.bellavia.PasteListener
import com.bellavia.ordering.R
import com.google.android.material.textfield.TextInputEditText

open class ChipotleTextInputEditText : TextInputEditText {

    var lockCursorToEnd = false
    var pasteListener: PasteListener? = null
    private var autofillTypeValue = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, R.attr.editTextStyle) {
        // Only this constructor sets the autofill type to 1; the three-argument constructor keeps
        // 0.
        setAutofillType(1)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getAutofillType(): Int {
        return autofillTypeValue
    }

    final override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Gaining focus sets the current text again, which runs any text watchers again.
        if (gainFocus) setText(text)
    }

    final override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (lockCursorToEnd) setSelection((text?.length ?: 0))
    }

    final override fun onTextContextMenuItem(id: Int): Boolean {
        // Paste is always consumed here, so without a pasteListener it changes nothing.
        if (id == android.R.id.paste) {
            pasteListener?.let { listener ->
                // The listener's editText must be a ChipotleTextInputEditText; anything else
                // throws ClassCastException.
                val editText = listener.editText as ChipotleTextInputEditText
                val context = listener.context
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = clipboardManager.primaryClip
                val coerceToText = clipData?.getItemAt(0)?.coerceToText(context)
                val string = coerceToText.toString()
                // The clip is joined at the end, not at the caret: "ab" plus a clip of "cd" gives
                // "abcd" to sanitize, whatever the selection.
                val sanitizedText = InputSanitizer.sanitize(editText.text.toString() + string)
                editText.text?.clear()
                editText.text?.append(sanitizedText)
            }
            return true
        }

        return super.onTextContextMenuItem(id)
    }

    fun setAutofillType(autofillType: Int) {
        this.autofillTypeValue = autofillType
    }
}
