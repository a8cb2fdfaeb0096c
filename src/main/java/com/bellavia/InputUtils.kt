package com.bellavia

import android.content.Context
import android.widget.EditText
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText

/** The text fields' shared setup. */
object InputUtils {

    /**
     * Gives the field its paste handler, so ChipotleTextInputEditText appends and sanitizes the
     * pasted text (without one a paste inserts nothing).
     */
    fun configureInput(field: ChipotleTextInputEditText) {
        field.pasteListener = object : PasteListener {
            override val editText: EditText = field
            override val context: Context = field.context
        }
    }
}
