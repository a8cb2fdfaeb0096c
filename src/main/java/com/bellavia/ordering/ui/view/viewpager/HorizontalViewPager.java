package com.bellavia.ordering.ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Horizontal pager of the main screen. Another view can hand over a touch stream it started:
 * setmActivePointerId names the finger, and the next event passed to onTouchEvent starts the drag
 * at that finger's position.
 */
public class HorizontalViewPager extends ViewPager {

    private static final int INVALID_POINTER = -1;

    private int handedOverPointerId = INVALID_POINTER;

    public HorizontalViewPager(@NonNull Context context) {
        super(context);
    }

    public HorizontalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmActivePointerId(int activePointerId) {
        handedOverPointerId = activePointerId;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handedOverPointerId != INVALID_POINTER) {
            int pointerIndex = ev.findPointerIndex(handedOverPointerId);
            handedOverPointerId = INVALID_POINTER;
            // The pager never saw this finger go down, so a down event at its position comes
            // first; the handed-over event then continues the drag from there.
            if (pointerIndex >= 0 && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
                MotionEvent down = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(),
                        MotionEvent.ACTION_DOWN, ev.getX(pointerIndex), ev.getY(pointerIndex), ev.getMetaState());
                super.onTouchEvent(down);
                down.recycle();
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Page callbacks of this pager.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
