/*
 * One attach-state listener class serves several owners. type picks the branch, and target is cast
 * to the owner type that branch expects, so pairing a type with the wrong target throws
 * ClassCastException. The branches register or release window-bound resources: component
 * callbacks, global layout listeners, touch-exploration listeners, a pausable request and a
 * pointer state. Some branches remove this listener after one use, so they fire only once.
 */
package com.bellavia;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.WeakHashMap;

public final class ViewAttachStateDispatcher implements View.OnAttachStateChangeListener {
    /**
     * type selects the branch in both callbacks: 0 component callbacks, 1 and 5 popup layout
     * listeners, 2 an inset request, 3 and 4 scroll behaviors, and 6 a pausable request. Any other
     * value reaches only the detach default.
     */
    public final int type;
    public final Object target;

    public ViewAttachStateDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    private final void bindView(View view) {
    }

    private final void releaseView(View view) {
    }

    private final void updateView(View view) {
    }

    private final void attachView(View view) {
    }

    private final void detachView(View view) {
    }

    private final void refreshView(View view) {
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                Context context = view.getContext();
                // The registered flag keeps attach from registering the same callbacks twice.
                // Detach clears it, so a later attach registers again.
                if (!((GraphicsLayerProvider) obj).componentCallbacksRegistered) {
                    context.getApplicationContext().registerComponentCallbacks(((GraphicsLayerProvider) obj).componentCallbacks);
                    ((GraphicsLayerProvider) obj).componentCallbacksRegistered = true;
                    return;
                }
                return;
            case 1:
            case 3:
            case 4:
            case 5:
                return;
            case 2:
                // Here target is the view that receives insets, which need not be the view passed
                // in. The listener is removed first, so the request happens only on the first
                // attach.
                View targetView = (View) obj;
                targetView.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewCompat.a;
                ViewInsetsHelper.requestApplyInsets(targetView);
                return;
            case 6:
                ((PausableRequest) obj).resumeMyRequest();
                return;
            default:
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            case 0:
                Context context = view.getContext();
                if (((GraphicsLayerProvider) this.target).componentCallbacksRegistered) {
                    context.getApplicationContext().unregisterComponentCallbacks(((GraphicsLayerProvider) this.target).componentCallbacks);
                    ((GraphicsLayerProvider) this.target).componentCallbacksRegistered = false;
                    return;
                }
                return;
            case 1:
                LayoutListenerPopup layoutListenerPopup = (LayoutListenerPopup) this.target;
                // A saved observer may have died since it was stored; in that case the view's
                // current observer is used to remove the layout listener.
                ViewTreeObserver viewTreeObserver = layoutListenerPopup.treeObserver;
                if (viewTreeObserver != null) {
                    if (!viewTreeObserver.isAlive()) {
                        layoutListenerPopup.treeObserver = view.getViewTreeObserver();
                    }
                    layoutListenerPopup.treeObserver.removeGlobalOnLayoutListener(layoutListenerPopup.globalLayoutListener);
                }
                // Removing itself makes this detach handling one-shot, and the same holds for type
                // 5 below.
                view.removeOnAttachStateChangeListener(this);
                return;
            case 2:
                return;
            case 3:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.target;
                // The listener is removed and its field cleared only when both the listener and
                // the accessibility manager are set; otherwise nothing changes. Type 4 follows the
                // same steps.
                TouchExplorationListener touchExplorationListener = hideBottomViewOnScrollBehavior.h;
                if (touchExplorationListener != null) {
                    AccessibilityManager accessibilityManager = hideBottomViewOnScrollBehavior.g;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
                        hideBottomViewOnScrollBehavior.h = null;
                        return;
                    }
                    return;
                }
                return;
            case 4:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.target;
                TouchExplorationListener touchExplorationListener2 = hideViewOnScrollBehavior.c;
                if (touchExplorationListener2 != null) {
                    AccessibilityManager accessibilityManager2 = hideViewOnScrollBehavior.b;
                    if (accessibilityManager2 != null) {
                        accessibilityManager2.removeTouchExplorationStateChangeListener(touchExplorationListener2);
                        hideViewOnScrollBehavior.c = null;
                        return;
                    }
                    return;
                }
                return;
            case 5:
                AnchoredPopup anchoredPopup = (AnchoredPopup) this.target;
                ViewTreeObserver viewTreeObserver2 = anchoredPopup.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        anchoredPopup.treeObserver = view.getViewTreeObserver();
                    }
                    anchoredPopup.treeObserver.removeGlobalOnLayoutListener(anchoredPopup.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            case 6:
                ((PausableRequest) this.target).pauseMyRequest();
                return;
            default:
                // Any type not matched above lands here: the listener removes itself and passes
                // null to update on the pointer state.
                view.removeOnAttachStateChangeListener(this);
                ((PointerState) this.target).update(null);
                return;
        }
    }
}
