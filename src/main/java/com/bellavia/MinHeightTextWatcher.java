/*
 * Keeps a TextInputLayout in step with its EditText after each edit. First it refreshes the
 * layout's state. Then, when the text has fewer lines than before, it resets the EditText's
 * minimum height to the value stored on the layout. lastLineCount is first read at construction
 * and is what each later edit is compared against.
 */
package com.bellavia;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class MinHeightTextWatcher implements TextWatcher {
    public final TextInputLayout textInputLayout;
    public final EditText editText;
    public int lastLineCount;

    public MinHeightTextWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;
        this.lastLineCount = editText.getLineCount();
    }

    /**
     * This is where we update the minimum height when the number of lines decreases.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.G(!TextInputLayout.b(textInputLayout), false);
        if (textInputLayout.b) {
            textInputLayout.z(s);
        }
        if (TextInputLayout.c(textInputLayout)) {
            textInputLayout.H(s);
        }
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int previousLineCount = this.lastLineCount;
        // For example, going from 3 lines to 2 restores the minimum height. Going from 2 to 3 only
        // records the new count, and an unchanged count does nothing at all.
        if (lineCount != previousLineCount) {
            if (lineCount < previousLineCount) {
                int minimumHeight = editText.getMinimumHeight();
                int targetMinimumHeight = textInputLayout.c_2;
                // Calls setMinimumHeight only when the current value differs from the target.
                if (minimumHeight != targetMinimumHeight) {
                    editText.setMinimumHeight(targetMinimumHeight);
                }
            }
            this.lastLineCount = lineCount;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
