/*
 * An input filter that accepts an edit only when the resulting text parses as an integer no
 * greater than maxValue.
 */
package com.bellavia;

import android.text.InputFilter;
import android.text.Spanned;

public final class MaxValueInputFilter implements InputFilter {
    public final int maxValue;

    public MaxValueInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    // Rejects the edit when the resulting text is not a number or exceeds maxValue.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            StringBuilder builder = new StringBuilder(dest);
            // Builds the text as it would be after the edit; for example, dest "12" with "5"
            // inserted at 2 gives "125". Clearing the field gives an empty string, which fails to
            // parse, so deleting all the text is rejected.
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            if(Integer.parseInt(builder.toString()) <= this.maxValue) {
                return null;
            }
        }
        catch(NumberFormatException unused) {
        }
        return "";
    }
}
