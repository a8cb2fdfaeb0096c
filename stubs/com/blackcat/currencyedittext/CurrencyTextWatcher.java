/*
 * Stand-in for the currency field library com.blackcat:currencyedittext, which no registry here serves. Not part of the app.
 * Re-formats the field after each edit: its digits become the raw value and are shown as a
 * currency amount, with the cursor at the end. Text that does not format keeps the previous text.
 */
package com.blackcat.currencyedittext;

import android.text.Editable;
import android.text.TextWatcher;

public class CurrencyTextWatcher implements TextWatcher {

    /** The field this watcher formats. */
    public CurrencyEditText editText;
    /** The last text that formatted. */
    public String previousText = "";
    /** True while the watcher sets the text itself. */
    public boolean ignoreChange;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (ignoreChange || editText == null) {
            return;
        }
        ignoreChange = true;
        try {
            String text = editable.toString();
            if (text.isEmpty()) {
                previousText = "";
                editText.d = 0L;
                return;
            }
            String digits = text.replaceAll(editText.c ? "[^0-9-]" : "[^0-9]", "");
            String shown;
            try {
                shown = CurrencyTextFormatter.formatText(digits, editText.a, editText.b, editText.g);
                String unsigned = digits.replace("-", "");
                if (!unsigned.isEmpty()) {
                    if (unsigned.length() > CurrencyTextFormatter.MAX_RAW_INPUT_LENGTH) {
                        unsigned = unsigned.substring(0, CurrencyTextFormatter.MAX_RAW_INPUT_LENGTH);
                    }
                    long value = Long.parseLong(unsigned);
                    editText.d = digits.contains("-") ? -value : value;
                }
            } catch (IllegalArgumentException e) {
                shown = previousText;
            }
            editText.setText(shown);
            previousText = shown;
            editText.setSelection(shown.length());
        } finally {
            ignoreChange = false;
        }
    }
}
