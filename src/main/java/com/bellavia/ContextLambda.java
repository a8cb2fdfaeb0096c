/*
 * A zero-argument function bound to a Context whose result depends on kind: 0 counts the displays
 * that are on, 1 resolves the theme's primary color, and any other value returns that color with
 * reduced alpha. Kind is fixed at construction, so each instance always yields the same kind of
 * result.
 */
package com.bellavia;

import android.content.Context;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.view.Display;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextLambda extends Lambda implements Function0 {
    public final int kind;
    public final Context context;

    public ContextLambda(Context context, int kind) {
        super(0);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Counts displays whose state is neither STATE_OFF (1) nor STATE_UNKNOWN (0)
                Object systemService = this.context.getSystemService("display");
                DisplayManager displayManager = systemService instanceof DisplayManager ? (DisplayManager) systemService : null;
                // Stays null when the display service is missing or is not a DisplayManager, so
                // callers get null rather than zero.
                Integer count = null;
                if (displayManager != null) {
                    Display[] displays = displayManager.getDisplays();
                    Intrinsics.checkNotNullExpressionValue(displays, "displayManager.displays");
                    int i = 0;
                    for (Display display : displays) {
                        if (!kotlin.collections.c.P0(new Integer[]{1, 0}).contains(display.getState())) {
                            i++;
                        }
                    }
                    count = i;
                }
                return count;
            }
            case 1: {
                Integer attr = com.bellavia.ordering.R.attr.colorPrimary;
                return ThemeUtils.resolveColor(this.context, null, attr, null, 10);
            }
            default: {
                Integer attr = com.bellavia.ordering.R.attr.colorPrimary;
                int color = ThemeUtils.resolveColor(this.context, null, attr, null, 10);
                // Primary color at 12% opacity
                return Color.argb((int) (255 * 0.12F), Color.red(color), Color.green(color), Color.blue(color));
            }
        }
    }
}
