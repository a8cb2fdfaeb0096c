/*
 * Keeps ThemeCache in step with insets of type 8, from both plain insets dispatch and inset
 * animation callbacks. onApplyWindowInsets saves the latest insets and sets the animation target;
 * when no animation is pending or running, it also sets the source and updates the cache at once.
 * onPrepare and onStart mark the start of an animation through the prepared and runningAnimation
 * flags. onProgress updates the cache on every frame, and onEnd (or run, when an animation never
 * starts) applies the saved insets and clears them. holder.consumeInsets decides whether the
 * insets are returned or consumed.
 */
package com.bellavia;

import androidx.core.view.WindowInsetsCompat;
import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsApplyListener extends CharArrayPool implements Runnable, TimedDispatcher, View.OnAttachStateChangeListener {
    public final ThemeCache holder;
    public WindowInsetsCompat savedInsets;
    public boolean prepared;
    public boolean runningAnimation;

    public InsetsApplyListener(ThemeCache holder) {
        // The superclass gets 1 when insets are not consumed and 0 when they are.
        super(!holder.consumeInsets ? 1 : 0);
        this.holder = holder;
    }

    @Override // com.bellavia.CharArrayPool
    public final void onEnd(LayoutScope animation) {
        this.prepared = false;
        this.runningAnimation = false;
        WindowInsetsCompat windowInsetsCompat = this.savedInsets;
        // The saved insets are applied only if the animation had a positive duration and
        // onApplyWindowInsets stored insets during it; source and target are then both set to the
        // final insets.
        if (animation.impl.getDurationMillis() > 0 && windowInsetsCompat != null) {
            WindowInsetsImpl insetsImpl = windowInsetsCompat.mImpl;
            ThemeCache holder = this.holder;
            holder.imeAnimationSource.setValue(LifecycleScopes.toUiModel(insetsImpl.getInsets(8)));
            holder.imeAnimationTarget.setValue(LifecycleScopes.toUiModel(insetsImpl.getInsets(8)));
            ThemeCache.update(holder, windowInsetsCompat);
        }
        // Cleared in every case, so a later run() finds nothing stale to apply.
        this.savedInsets = null;
    }

    @Override // com.bellavia.CharArrayPool
    public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List list) {
        ThemeCache holder = this.holder;
        // Each interpolated frame goes into the cache; the list of running animations is not read.
        ThemeCache.update(holder, windowInsetsCompat);
        return holder.consumeInsets ? WindowInsetsCompat.CONSUMED : windowInsetsCompat;
    }

    @Override // com.bellavia.CharArrayPool
    public final StateHolder3 onStart(LayoutScope animation, StateHolder3 bounds) {
        // Clearing prepared once the animation really starts turns any run() posted earlier into a
        // no-op; runningAnimation stays true until onEnd.
        this.prepared = false;
        return bounds;
    }

    @Override // com.bellavia.CharArrayPool
    public final void onPrepare(LayoutScope animation) {
        // While prepared is true, onApplyWindowInsets saves the insets instead of updating the
        // cache.
        this.prepared = true;
        this.runningAnimation = true;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Asks for insets to be dispatched again once the view is attached.
        view.requestApplyInsets();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This acts only if onPrepare was seen and onStart never followed; it then ends the
        // pending state and applies the saved insets, as onEnd would.
        if (this.prepared) {
            this.prepared = false;
            this.runningAnimation = false;
            WindowInsetsCompat windowInsetsCompat = this.savedInsets;
            if (windowInsetsCompat != null) {
                WindowInsetsImpl insetsImpl = windowInsetsCompat.mImpl;
                ThemeCache holder = this.holder;
                holder.imeAnimationSource.setValue(LifecycleScopes.toUiModel(insetsImpl.getInsets(8)));
                ThemeCache.update(holder, windowInsetsCompat);
                this.savedInsets = null;
            }
        }
    }

    @Override // com.bellavia.TimedDispatcher
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        this.savedInsets = windowInsetsCompat;
        ThemeCache holder = this.holder;
        holder.imeAnimationTarget.setValue(LifecycleScopes.toUiModel(windowInsetsCompat.mImpl.getInsets(8)));
        // Example: on API 30 with prepared true, the insets are saved and run() is posted. If
        // onStart comes first, prepared turns false, run() does nothing and onEnd applies them. On
        // other API levels nothing is posted.
        if (this.prepared) {
            // On API 30 the saved insets are applied later by run().
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (!this.runningAnimation) {
            holder.imeAnimationSource.setValue(LifecycleScopes.toUiModel(windowInsetsCompat.mImpl.getInsets(8)));
            ThemeCache.update(holder, windowInsetsCompat);
        }
        return holder.consumeInsets ? WindowInsetsCompat.CONSUMED : windowInsetsCompat;
    }
}
