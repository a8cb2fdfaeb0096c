/*
 * Forwards platform accessibility requests to a NodeTreeProvider. Node creation and focus lookup
 * return null when the provider has no node. Actions and extra-data requests pass straight
 * through, and text search returns null without a result from the provider.
 */
package com.bellavia;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

/**
 * Adapts the platform accessibility provider to a delegate that works with AccessibilityNodeInfoCompat wrappers.
 */
public final class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final NodeTreeProvider delegate;

    public NodeProviderAdapter(NodeTreeProvider nodeTreeProvider) {
        this.delegate = nodeTreeProvider;
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        // The platform node is wrapped, not copied, so the delegate writes extra data straight
        // into the node the system passed in.
        this.delegate.addExtraDataToAccessibilityNodeInfo(virtualViewId, new AccessibilityNodeInfoCompat(info), extraDataKey, arguments);
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat nodeInfo = this.delegate.createAccessibilityNodeInfo(virtualViewId);
        // Unwraps the AccessibilityNodeInfoCompat back to the platform node; a null from the delegate means no node for
        // that id.
        return nodeInfo == null ? null : nodeInfo.unwrap();
    }

    @Override
    public List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        this.delegate.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focusType) {
        // Same null-passing unwrap as createAccessibilityNodeInfo: no focused node gives null.
        AccessibilityNodeInfoCompat nodeInfo = this.delegate.findFocus(focusType);
        return nodeInfo == null ? null : nodeInfo.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // Returns the delegate's result unchanged, true meaning the action was handled.
        return this.delegate.performAction(virtualViewId, action, arguments);
    }
}
