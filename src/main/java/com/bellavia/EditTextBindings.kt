/*
 * Data-binding adapters for EditText. setHintText resolves an optional string resource and uses an
 * empty hint when it is null. setText writes only non-null text that differs from the field's
 * contents, then hides an enclosing TextInputLayout's end icon when one is configured.
 */
package com.bellavia

import android.content.Context
import android.view.ViewParent
import android.widget.EditText
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.material.textfield.TextInputLayout

// The edit-text binding adapters the generated bindings call.

fun setHintText(text: EditText, holder: StringResourceHolder?) {
    val hint: String?
    if (holder != null) {
        val context: Context = text.context
        hint = holder.resolve(context)
    } else {
        hint = null
    }
    text.setHint(hint ?: "")
}

fun setText(text: EditText, s: String?) {
    // Rewriting equal text would reset the cursor and fire the text watchers again, so it is
    // skipped.
    if (s != null && s != text.text.toString()) {
        text.setText(s)
        if (text.parent.parent is TextInputLayout) {
            val parent: ViewParent = text.parent.parent
            if ((parent as TextInputLayout).endIconMode != 0) {
                val inputLayout: ViewParent = text.parent.parent
                (inputLayout as TextInputLayout).setEndIconVisible(false)
            }
        }
    }
}
