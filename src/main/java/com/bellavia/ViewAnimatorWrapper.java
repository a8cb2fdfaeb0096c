/*
 * Forwards animation calls to a view's ViewPropertyAnimator through a weak reference, so holding
 * this wrapper does not keep the view alive. Once the view has been collected, every call does
 * nothing.
 */
package com.bellavia;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {

    public final WeakReference viewRef;

    public ViewAnimatorWrapper(View view) {
        viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(float alpha) {
        // Each method re-reads the reference and acts on view.animate(). A view returns the same
        // animator each time, so settings made through separate calls combine.
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
    }

    public final void setDuration(long duration) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setTranslationY(float translationY) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
    }

    public final void cancelAnimation() {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setListener(AnimationListener listener) {
        View view = (View) viewRef.get();
        if (view != null) {
            if (listener != null) {
                // Wraps the listener together with the view. A null listener clears any previous
                // listener instead of being wrapped.
                view.animate().setListener(new ViewAnimationListener(1, view, listener));
            } else {
                view.animate().setListener(null);
            }
        }
    }
}
