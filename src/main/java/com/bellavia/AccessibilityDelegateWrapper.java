/*
 * Adapts one AccessibilityDelegateCompat to two hosts, chosen by kind in the constructor, and
 * every callback's switch sends any non-zero kind to the default branch. For kind 0, built from a
 * RecyclerViewAccessibilityDelegate, each callback looks up its view's own delegate in a weak map
 * and forwards to it or falls back to the superclass, while node info and actions first check the
 * RecyclerView's adapter and layout manager. For kind 1, built from a SlidingPaneLayout, node info
 * is rebuilt from a scratch copy so that only undimmed visible children appear, and events from
 * dimmed children are refused.
 */
package com.bellavia;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import java.util.WeakHashMap;

// Kind 0 forwards to the original delegates of RecyclerView items; kind 1 describes a SlidingPaneLayout.
public final class AccessibilityDelegateWrapper extends AccessibilityDelegateCompat {
    /**
     * 0 selects the RecyclerView item behavior and 1 the SlidingPaneLayout behavior; only the two
     * constructors set it and it never changes.
     */
    public final int kind;
    /**
     * For kind 0 a WeakHashMap keyed by item view, whose weak keys let item views be collected
     * without being removed; for kind 1 the SlidingPaneLayout itself.
     */
    public final Object delegates;
    /**
     * For kind 0 the RecyclerViewAccessibilityDelegate whose RecyclerView is consulted; for kind 1
     * a Rect reused by every node-info call to pass bounds.
     */
    public final Object state;

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        switch (this.kind) {
            case 0:
                // A view with no entry in the map gets the superclass behavior; each kind 0
                // callback uses this same lookup-then-fallback pattern.
                AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) ((WeakHashMap) this.delegates).get(view);
                if (delegate != null) {
                    return delegate.dispatchPopulateAccessibilityEvent(view, event);
                }
                return super.dispatchPopulateAccessibilityEvent(view, event);
            default:
                return super.dispatchPopulateAccessibilityEvent(view, event);
        }
    }

    @Override
    public NodeTreeProvider getAccessibilityNodeProvider(View view) {
        switch (this.kind) {
            case 0:
                AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) ((WeakHashMap) this.delegates).get(view);
                if (delegate != null) {
                    return delegate.getAccessibilityNodeProvider(view);
                }
                return super.getAccessibilityNodeProvider(view);
            default:
                return super.getAccessibilityNodeProvider(view);
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (this.kind) {
            case 0:
                AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) ((WeakHashMap) this.delegates).get(host);
                if (delegate != null) {
                    delegate.onInitializeAccessibilityEvent(host, event);
                    return;
                } else {
                    super.onInitializeAccessibilityEvent(host, event);
                    return;
                }
            default:
                super.onInitializeAccessibilityEvent(host, event);
                // Set after the superclass fills the event, so it replaces any class name already
                // there.
                event.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        int kind = this.kind;
        Object state = this.state;
        Object delegates = this.delegates;
        switch (kind) {
            case 0:
                RecyclerViewAccessibilityDelegate recyclerViewDelegate = (RecyclerViewAccessibilityDelegate) state;
                RecyclerView recyclerView = recyclerViewDelegate.recyclerView;
                RecyclerView recyclerView2 = recyclerViewDelegate.recyclerView;
                // While adapter updates are pending or no layout manager is attached, the node
                // gets only default info, and neither the layout manager nor the stored delegate
                // is consulted.
                if (recyclerView.hasPendingAdapterUpdates() || recyclerView2.getLayoutManager() == null) {
                    super.onInitializeAccessibilityNodeInfo(view, info);
                    return;
                }
                // The layout manager fills the item's node first, so a stored delegate called next
                // can add to or overwrite what it wrote.
                recyclerView2.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(view, info);
                AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) ((WeakHashMap) delegates).get(view);
                if (delegate != null) {
                    delegate.onInitializeAccessibilityNodeInfo(view, info);
                    return;
                } else {
                    super.onInitializeAccessibilityNodeInfo(view, info);
                    return;
                }
            default:
                SlidingPaneLayout slidingPaneLayout = (SlidingPaneLayout) delegates;
                // The superclass fills a copy of the node instead of info itself; only the
                // properties copied back below reach info, and the copy's children are left
                // behind, so info's children come only from the loop at the end.
                AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain(info.mInfo);
                super.onInitializeAccessibilityNodeInfo(view, new AccessibilityNodeInfoCompat(obtain));
                Rect rect = (Rect) state;
                // The bounds travel through the Rect kept in state rather than a new one on each
                // call.
                obtain.getBoundsInScreen(rect);
                info.setBoundsInScreen(rect);
                info.mInfo.setVisibleToUser(obtain.isVisibleToUser());
                info.mInfo.setPackageName(obtain.getPackageName());
                info.setClassName(obtain.getClassName());
                info.setContentDescription(obtain.getContentDescription());
                info.mInfo.setEnabled(obtain.isEnabled());
                info.mInfo.setClickable(obtain.isClickable());
                info.mInfo.setFocusable(obtain.isFocusable());
                info.mInfo.setFocused(obtain.isFocused());
                info.mInfo.setAccessibilityFocused(obtain.isAccessibilityFocused());
                info.mInfo.setSelected(obtain.isSelected());
                info.mInfo.setLongClickable(obtain.isLongClickable());
                info.addAction(obtain.getActions());
                info.mInfo.setMovementGranularities(obtain.getMovementGranularities());
                // Overrides the class name copied from the scratch node just above.
                info.setClassName("androidx.slidingpanelayout.widget.SlidingPaneLayout");
                // -1 marks the node as the host view itself, not a virtual descendant.
                info.mVirtualDescendantId = -1;
                info.mInfo.setSource(view);
                WeakHashMap viewCompatMap = ViewCompat.a;
                ViewParent parentForAccessibility = view.getParentForAccessibility();
                // The parent is set only when the accessibility parent is a View; otherwise info's
                // parent is not touched here.
                if (parentForAccessibility instanceof View) {
                    info.mParentVirtualDescendantId = -1;
                    info.mInfo.setParent((View) parentForAccessibility);
                }
                // Only children that are not dimmed are exposed.
                int childCount = slidingPaneLayout.getChildCount();
                for (int i2 = 0; i2 < childCount; i2++) {
                    View childAt = slidingPaneLayout.getChildAt(i2);
                    // Visibility 0 is View.VISIBLE; each exposed child is also marked important
                    // for accessibility with 1, a change that stays on the child after this call.
                    if (!slidingPaneLayout.isDimmed(childAt) && childAt.getVisibility() == 0) {
                        childAt.setImportantForAccessibility(1);
                        info.mInfo.addChild(childAt);
                    }
                }
                return;
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (this.kind) {
            case 0:
                AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) ((WeakHashMap) this.delegates).get(host);
                if (delegate != null) {
                    delegate.onPopulateAccessibilityEvent(host, event);
                    return;
                } else {
                    super.onPopulateAccessibilityEvent(host, event);
                    return;
                }
            default:
                super.onPopulateAccessibilityEvent(host, event);
                return;
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        switch (this.kind) {
            case 0:
                // Unlike the other kind 0 lookups, this keys the map by the host group, not by the
                // child that sent the event.
                AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) ((WeakHashMap) this.delegates).get(host);
                if (delegate != null) {
                    return delegate.onRequestSendAccessibilityEvent(host, child, event);
                }
                return super.onRequestSendAccessibilityEvent(host, child, event);
            default:
                // Returning false stops an event raised by a dimmed child from being sent further
                // up.
                if (!((SlidingPaneLayout) this.delegates).isDimmed(child)) {
                    return super.onRequestSendAccessibilityEvent(host, child, event);
                }
                return false;
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (this.kind) {
            case 0:
                RecyclerViewAccessibilityDelegate recyclerViewDelegate = (RecyclerViewAccessibilityDelegate) this.state;
                RecyclerView recyclerView = recyclerViewDelegate.recyclerView;
                RecyclerView recyclerView2 = recyclerViewDelegate.recyclerView;
                // Same guard as in onInitializeAccessibilityNodeInfo: pending adapter updates or a
                // missing layout manager hand the action straight to the superclass.
                if (recyclerView.hasPendingAdapterUpdates() || recyclerView2.getLayoutManager() == null) {
                    return super.performAccessibilityAction(host, action, args);
                }
                AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) ((WeakHashMap) this.delegates).get(host);
                // A stored delegate for the host replaces the superclass here; either one
                // reporting true ends the call.
                boolean performAccessibilityAction = delegate != null ? delegate.performAccessibilityAction(host, action, args) : super.performAccessibilityAction(host, action, args);
                if (performAccessibilityAction) {
                    return true;
                }
                // The layout manager's item action only reads its recycler and declines.
                RecyclerView.Recycler recycler = recyclerView2.getLayoutManager().mRecyclerView.mRecycler;
                return false;
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        switch (this.kind) {
            case 0:
                AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) ((WeakHashMap) this.delegates).get(host);
                if (delegate != null) {
                    delegate.sendAccessibilityEvent(host, eventType);
                    return;
                } else {
                    super.sendAccessibilityEvent(host, eventType);
                    return;
                }
            default:
                super.sendAccessibilityEvent(host, eventType);
                return;
        }
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        switch (this.kind) {
            case 0:
                AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) ((WeakHashMap) this.delegates).get(host);
                if (delegate != null) {
                    delegate.sendAccessibilityEventUnchecked(host, event);
                    return;
                } else {
                    super.sendAccessibilityEventUnchecked(host, event);
                    return;
                }
            default:
                super.sendAccessibilityEventUnchecked(host, event);
                return;
        }
    }

    /**
     * Kind 1: the pane layout is kept in delegates and a fresh Rect in state.
     */
    public AccessibilityDelegateWrapper(SlidingPaneLayout slidingPaneLayout) {
        this.kind = 1;
        this.delegates = slidingPaneLayout;
        this.state = new Rect();
    }

    /**
     * Kind 0: starts with an empty weak map that no method here fills.
     */
    public AccessibilityDelegateWrapper(RecyclerViewAccessibilityDelegate recyclerViewDelegate) {
        this.kind = 0;
        this.delegates = new WeakHashMap<>();
        this.state = recyclerViewDelegate;
    }
}
