/*
 * Shows text and hides the view two seconds later. Each show call restarts that window by
 * disarming the previous pending hide rather than removing it from the queue.
 */
package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TooltipTextView extends AppCompatTextView {

    private HideAnimationRunnable hideAnimationRunnable;
    private static final Long TOOLTIP_DISPLAY_TIME_IN_MILLIS = 2000L;

    // Required constructors
    public TooltipTextView(Context context) {
        super(context);
    }

    public TooltipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TooltipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show(String text) {
        setText(text);
        setVisibility(VISIBLE);

        if (hideAnimationRunnable != null) {
            hideAnimationRunnable.preventHide();
        }
        hideAnimationRunnable = new HideAnimationRunnable();
        // new Handler() binds to the calling thread's looper, so show needs a looper thread such
        // as the main thread. Calls at 0 ms and 1500 ms hide the view at 3500 ms.
        new Handler().postDelayed(hideAnimationRunnable, TOOLTIP_DISPLAY_TIME_IN_MILLIS);
    }

    private class HideAnimationRunnable implements Runnable {

        private boolean shouldHide = true;

        private void preventHide() {
            shouldHide = false;
        }

        @Override
        public void run() {
            if (shouldHide) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setVisibility(GONE);
            }
        }
    }
}
