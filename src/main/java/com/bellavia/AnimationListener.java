/*
 * Animation callbacks whose behaviour is chosen by kind. Kind 0 reaches the target through an
 * ActionModeWrapper's delegate, kind 1 casts the owner to the target directly, and any other value
 * unwraps an ExecutorHolder's target. When an animation starts, Q is made visible. When it ends,
 * kinds 0 and 1 restore Q to full opacity, and the default path hides Q and then dismisses R or
 * requests insets. Every end path calls d(null) on T and then clears T.
 */
package com.bellavia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class AnimationListener extends BreakIteratorUtils {
    public final Object owner;
    public final int kind;

    /**
     * The kind decides which cast is applied to owner, so owner must match it or the callbacks
     * throw ClassCastException.
     */
    public AnimationListener(Object obj, int i) {
        super();
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onAnimationEnd() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                androidx.appcompat.app.b bVar = ((ActionModeWrapper) obj).delegate;
                // An alpha of 1.0 is fully opaque. T.d(null) must run before T is set to null, or
                // the call would hit a null field.
                bVar.Q.setAlpha(1.0f);
                bVar.T.d(null);
                bVar.T = null;
                return;
            case 1:
                androidx.appcompat.app.b bVar2 = (androidx.appcompat.app.b) obj;
                bVar2.Q.setAlpha(1.0f);
                bVar2.T.d(null);
                bVar2.T = null;
                return;
            default:
                androidx.appcompat.app.b bVar3 = (androidx.appcompat.app.b) ((ExecutorHolder) obj).target;
                // 8 is View.GONE, so Q is hidden and takes no layout space.
                bVar3.Q.setVisibility(8);
                PopupWindow popupWindow = bVar3.R;
                // When the R popup exists it is dismissed. Only without it is the parent view
                // asked to reapply insets, and only if that parent is a View.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (bVar3.Q.getParent() instanceof View) {
                    View view = (View) bVar3.Q.getParent();
                    WeakHashMap weakHashMap = ViewCompat.a;
                    ViewInsetsHelper.requestApplyInsets(view);
                }
                bVar3.Q.g();
                bVar3.T.d(null);
                bVar3.T = null;
                ViewGroup viewGroup = bVar3.V;
                WeakHashMap weakHashMap2 = ViewCompat.a;
                // Insets on V are requested last, after T has been cleared.
                ViewInsetsHelper.requestApplyInsets(viewGroup);
                return;
        }
    }

    @Override
    public void onAnimationStart() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                ((ActionModeWrapper) obj).delegate.Q.setVisibility(0);
                return;
            case 1:
                androidx.appcompat.app.b bVar = (androidx.appcompat.app.b) obj;
                bVar.Q.setVisibility(0);
                if (bVar.Q.getParent() instanceof View) {
                    View view = (View) bVar.Q.getParent();
                    WeakHashMap weakHashMap = ViewCompat.a;
                    ViewInsetsHelper.requestApplyInsets(view);
                    return;
                }
                return;
            // Any other kind does nothing on start.
            default:
                return;
        }
    }
}
