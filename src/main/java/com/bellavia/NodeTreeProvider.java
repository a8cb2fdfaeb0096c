/*
 * Base accessibility node provider whose default methods add no extra data, find no focus, create
 * no node and perform no action, so subclasses override the ones they need. The no-argument
 * constructor keeps a new NodeProviderAdapter built around this instance, while the other keeps a
 * given platform provider as is.
 */
package com.bellavia;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeTreeProvider {
    public final AccessibilityNodeProvider provider;

    public NodeTreeProvider() {
        this.provider = new NodeProviderAdapter(this);
    }

    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfoCompat info, String extraDataKey, Bundle arguments) {
    }

    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public NodeTreeProvider(AccessibilityNodeProvider provider) {
        this.provider = provider;
    }
}
