package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.bellavia.ordering.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Custom style {@link TextInputLayout} that applies a custom font.
 */

public class HelperTextInputLayout extends TextInputLayout {

    /**
     * Each constructor applies the font after super so the layout's own setup runs first.
     */
    public HelperTextInputLayout(Context context) {
        super(context);
        initFont(context);
    }

    public HelperTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(context);
    }

    public HelperTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont(context);
    }

    /**
     * Set the Nunito_Regular custom font type on the layout.
     * @param context the calling context
     */
    private void initFont(Context context) {
        // Skipped in the layout editor, where loading the font resource at runtime is not
        // available.
        if(isInEditMode()) return;
        Typeface custom_font = ResourcesCompat.getFont(context, R.font.nunito_regular);
        this.setTypeface(custom_font);
    }

}
