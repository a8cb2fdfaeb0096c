/*
 * Supplies a fixed Rect as a transition's epicenter. With kind 0 the Rect is returned as it is,
 * even when it is null or empty. With any other kind, a null or empty Rect yields null.
 */
package com.bellavia;

import android.graphics.Rect;
import android.transition.Transition;

public final class RectEpicenterCallback extends Transition.EpicenterCallback {
    public final int kind;
    public final Rect epicenter;

    public RectEpicenterCallback(int kind, Rect epicenter) {
        this.kind = kind;
        this.epicenter = epicenter;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        Rect rect;
        switch (this.kind) {
            case 0:
                return this.epicenter;
            // For example, under kind 1 an empty Rect(5, 5, 5, 5) gives null, while Rect(0, 0, 10,
            // 10) is returned.
            default:
                rect = this.epicenter;
                if (rect == null || rect.isEmpty()) {
                    return null;
                }
                break;
        }
        return rect;
    }
}
