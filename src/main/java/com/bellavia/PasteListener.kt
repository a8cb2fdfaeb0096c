package com.bellavia

import android.content.Context
import android.widget.EditText

/**
 * A text field's paste handler: the field whose text the clipboard's text is appended to, and the
 * context that reaches the clipboard (ChipotleTextInputEditText.onTextContextMenuItem).
 */
interface PasteListener {
    val editText: EditText
    val context: Context
}
