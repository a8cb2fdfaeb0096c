/*
 * Smooth scroller that moves a RecyclerView so a target view lands where SnapController's snap
 * distance puts it. Variant 0 caps each scroll's time at 100 and reads the controller's
 * recyclerView without a null check. Any other variant uses the base timing and stops early when
 * recyclerView is null. Every variant gets its speed per pixel from 100 divided by the screen's
 * density dpi.
 */
package com.bellavia;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSmoothScroller extends BaseSmoothScroller {

    public final int variant;
    public final SnapController snapController;

    public RecyclerSmoothScroller(SnapController snapController, Context context, int i) {
        super(context);
        this.variant = i;
        this.snapController = snapController;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float scale = 100.0F;
        switch(this.variant) {
            case 1:
            default:
                int densityDpi = displayMetrics.densityDpi;
                // For example, at 440 dpi the result is 100 / 440 ≈ 0.227, so denser screens spend
                // less time per pixel.
                return scale / (float)densityDpi;
            case 0:
                densityDpi = displayMetrics.densityDpi;
                return scale / (float)densityDpi;
        }

    }

    @Override
    public int calculateTimeForDistance(int dX) {
        switch(this.variant) {
            case 0:
                // Caps long snaps so they finish in at most 100 whatever the distance.
                return Math.min(100, super.calculateTimeForDistance(dX));
            default:
                return super.calculateTimeForDistance(dX);

        }

    }

    @Override
    public final void onTargetFound(View view, ScrollAction state) {

        switch(this.variant) {
            case 0:
                SnapController snapController = this.snapController;
                int[] snapDistance = snapController.calculateSnapDistance(
                        snapController.recyclerView.getLayoutManager(), view);
                int dx = snapDistance[0];
                int dy = snapDistance[1];
                // Times the longer axis; for example, dx -30 and dy 120 give a distance of 120.
                int time = calculateTimeForDistance(
                        Math.max(Math.abs(dx), Math.abs(dy)));
                // A time of zero leaves state untouched, so no scroll action is issued.
                if (time > 0) {
                    state.dx = dx;
                    state.dy = dy;
                    // Stretches the time into the duration; for example, a time of 100 gives
                    // ceil(100 / 0.3356) = ceil(297.97) = 298.
                    state.duration = (int)Math.ceil((double)time / 0.3356D);
                    state.interpolator = decelerateInterpolator;
                    state.changed = true;
                }
                return;

            default:
                snapController = this.snapController;
                RecyclerView recyclerView = snapController.recyclerView;
                // Only this branch guards against a missing RecyclerView.
                if (recyclerView == null) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int[] distance = snapController.calculateSnapDistance(layoutManager, view);
                dx = distance[0];
                dy = distance[1];
                time = calculateTimeForDistance(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    state.dx = dx;
                    state.dy = dy;
                    state.duration = (int)Math.ceil((double)time / 0.3356D);
                    state.interpolator = decelerateInterpolator;
                    state.changed = true;
                }

        }
    }
}
