/*
 * Accessibility delegate whose behavior is picked by the type passed at construction. Type 3 makes
 * a NestedScrollView present itself as a ScrollView and reports its scroll position and range. It
 * offers up and down actions only where scrolling is possible, and pages by one viewport when
 * those actions run. Types 0 and 2 clear collection info, type 1 reports the node as not
 * scrollable, and any other type hides the node from the user. Outside type 3, actions and events
 * go to the superclass unchanged.
 */
package com.bellavia;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public final int type;

    public ScrollViewAccessibilityDelegate(int i) {
        this.type = i;
    }

    @Override
    public boolean performAccessibilityAction(View host, int i, Bundle bundle) {
        switch (this.type) {
            case 3:
                // The superclass gets the first chance at the action; paging applies only if it
                // declines.
                if (super.performAccessibilityAction(host, i, bundle)) {
                    return true;
                }
                NestedScrollView nsv = (NestedScrollView) host;
                if (!nsv.isEnabled()) {
                    return false;
                }
                int height = nsv.getHeight();
                Rect rect = new Rect();
                // The visible rect's height replaces the full height only when the view has no
                // transform, so a partly offscreen view pages by what is actually shown.
                if (nsv.getMatrix().isIdentity() && nsv.getGlobalVisibleRect(rect)) {
                    height = rect.height();
                }
                int targetScrollY;
                // 4096 is grouped with scroll-down and 8192 with scroll-up; any other action is
                // not handled and returns false.
                if (i != 4096 && i != android.R.id.accessibilityActionScrollDown) {
                    if (i != 8192 && i != android.R.id.accessibilityActionScrollUp) {
                        return false;
                    }
                    int viewportHeight = (height - nsv.getPaddingTop()) - nsv.getPaddingBottom();
                    // Example: a height of 1000 with padding 50 and 50 gives a 900 viewport, so
                    // from scrollY 200 the target is max(-700, 0) = 0. Returning false when
                    // already at the edge reports the action as not performed.
                    targetScrollY = Math.max(nsv.getScrollY() - viewportHeight, 0);
                    if (targetScrollY == nsv.getScrollY()) {
                        return false;
                    }
                } else {
                    int viewportHeight = (height - nsv.getPaddingTop()) - nsv.getPaddingBottom();
                    // Clamped to the scroll range. With range 1500 and viewport 900, scrollY 200
                    // gives a target of 1100, and scrollY 1200 gives 1500.
                    targetScrollY = Math.min(nsv.getScrollY() + viewportHeight, nsv.getScrollRange());
                    if (targetScrollY == nsv.getScrollY()) {
                        return false;
                    }
                }
                // Passes deltas, not targets: x moves back to 0, and y moves by the difference
                // from the current position.
                nsv.v(0 - nsv.getScrollX(), targetScrollY - nsv.getScrollY(), true);
                return true;
            default:
                return super.performAccessibilityAction(host, i, bundle);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (this.type) {
            case 3:
                super.onInitializeAccessibilityEvent(host, event);
                NestedScrollView nsv = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                // The view counts as scrollable only when its scroll range is above 0.
                event.setScrollable(nsv.getScrollRange() > 0);
                event.setScrollX(nsv.getScrollX());
                event.setScrollY(nsv.getScrollY());
                event.setMaxScrollX(nsv.getScrollX());
                event.setMaxScrollY(nsv.getScrollRange());
                return;
            default:
                super.onInitializeAccessibilityEvent(host, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeWrapper nodeInfo) {
        switch (this.type) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                nodeInfo.setCollectionInfo(null);
                return;
            case 1:
                super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                nodeInfo.setScrollable(false);
                return;
            case 2:
                super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                nodeInfo.setCollectionInfo(null);
                return;
            case 3:
                super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                NestedScrollView nsv = (NestedScrollView) host;
                nodeInfo.setClassName(ScrollView.class.getName());
                // A disabled view, or one with range 0, gets the class name but no scrollable flag
                // and no scroll actions.
                if (nsv.isEnabled()) {
                    int scrollRange = nsv.getScrollRange();
                    if (scrollRange > 0) {
                        nodeInfo.setScrollable(true);
                        // Backward actions appear only once scrolled past the top, and forward
                        // actions only before the bottom. Example: at scrollY 0 with range 500,
                        // only forward and down are offered.
                        if (nsv.getScrollY() > 0) {
                            nodeInfo.addAction(AccessibilityNodeAction.SCROLL_BACKWARD);
                            nodeInfo.addAction(AccessibilityNodeAction.SCROLL_UP);
                        }
                        if (nsv.getScrollY() < scrollRange) {
                            nodeInfo.addAction(AccessibilityNodeAction.SCROLL_FORWARD);
                            nodeInfo.addAction(AccessibilityNodeAction.SCROLL_DOWN);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                // Writes to the wrapped node info directly to mark the node as not visible to the
                // user.
                nodeInfo.info.setVisibleToUser(false);
                return;
        }
    }
}
