package com.bellavia

import android.view.View
import com.google.android.material.textfield.TextInputLayout

/** Shared view helpers of the form screens. */
object UiUtils {
    object Common {
        object Helpers {
            /** Shows a field's end icon only while its edit text (two levels below the TextInputLayout) has focus. */
            fun handleFocusChange(view: View, hasFocus: Boolean) {
                (view.parent?.parent as? TextInputLayout)?.isEndIconVisible = hasFocus
            }
        }
    }
}
