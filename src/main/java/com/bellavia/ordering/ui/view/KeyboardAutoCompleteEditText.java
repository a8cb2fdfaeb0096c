/*
 * Autocomplete text field that reports keyboard state to one optional listener, using focus as the
 * signal: gaining focus reports true and losing it reports false. Releasing back before the IME
 * sees it also clears focus and reports false.
 */
package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class KeyboardAutoCompleteEditText extends AppCompatAutoCompleteTextView {

    private KeyboardListener listener;

    public KeyboardAutoCompleteEditText(Context context) {
        super(context);
    }

    public KeyboardAutoCompleteEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardAutoCompleteEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (listener != null) {
            listener.onStateChanged(this, focused);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            // If the view held focus, clearFocus has already reported false through
            // onFocusChanged, so the listener can get false twice for one back press.
            this.clearFocus();
            if (listener != null) {
                listener.onStateChanged(this, false);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Replaces any earlier listener; null stops reporting.
     */
    public void setOnKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {

        void onStateChanged(KeyboardAutoCompleteEditText source, boolean isKeyboardOpen);

    }

}
