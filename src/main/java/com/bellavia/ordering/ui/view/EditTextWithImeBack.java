/*
 * Currency edit text that notifies one optional listener when the back key is released before the
 * IME handles it. The listener is set through setOnEditTextImeBackListener; while it is null the
 * press is not reported.
 */
package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class EditTextWithImeBack extends DollarCurrencyEditText {

    private EditTextImeBackListener onBackPressListener;

    public EditTextWithImeBack(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            if (onBackPressListener != null) {
                onBackPressListener.onBackPress();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnEditTextImeBackListener(EditTextImeBackListener listener ) {
        this.onBackPressListener = listener;
    }

    public interface EditTextImeBackListener {
        void onBackPress();
    }
}
