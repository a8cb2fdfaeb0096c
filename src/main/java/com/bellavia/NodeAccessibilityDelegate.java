/*
 * Initializes accessibility info for a host view tied to a Compose layout node. After the base
 * setup it walks up to the nearest qualifying ancestor and sets that ancestor as the virtual
 * parent under the root view. It then applies any traversal-before and traversal-after links
 * recorded for the node's semantics id. A traversal target resolves to an embedded Android view
 * when a holder is registered for that id, and otherwise to a virtual node of the root view.
 */
package com.bellavia;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.viewinterop.AndroidViewHolder;

public final class NodeAccessibilityDelegate extends AccessibilityDelegateBase {
    public final AndroidComposeView owner;
    public final LayoutNode node;
    public final AndroidComposeView rootView;

    public NodeAccessibilityDelegate(AndroidComposeView owner, LayoutNode node, AndroidComposeView rootView) {
        this.owner = owner;
        this.node = node;
        this.rootView = rootView;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Integer parentId;
        super.onInitializeAccessibilityNodeInfo(host, info);
        AndroidComposeView owner = this.owner;
        ResultOwner resultOwner = owner.T;
        if(resultOwner.isEnabled()) {
            // While the owner's check reports enabled, this node is marked as not visible to the
            // user.
            info.nodeInfo.setVisibleToUser(false);
        }
        LayoutNode layoutNode = this.node;
        LayoutNode parent = layoutNode.getParent$ui();
        // Walk up to the nearest ancestor that carries semantics
        while(true) {
            parentId = null;
            if(parent == null) {
                parent = null;
                break;
            }
            if(parent.b0.d(8)) {
                break;
            }
            parent = parent.getParent$ui();
        }
        if(parent != null) {
            parentId = parent.getSemanticsId();
        }
        // A missing parent and the semantics root both map to the host view (-1)
        if(parentId != null) {
            // The semantics root is itself represented by the host view, so an ancestor whose id
            // equals the root's id is rewritten to -1 like a missing parent.
            int rootId = owner.getSemanticsOwner().a().g;
            if(parentId.intValue() == rootId) {
                parentId = -1;
            }
        }
        else {
            parentId = -1;
        }
        // Unboxing cannot fail here, because both branches above leave a non-null id.
        int parentVirtualId = parentId;
        info.parentId = parentVirtualId;
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        AndroidComposeView rootView = this.rootView;
        // The parent is addressed as a virtual child of the root view, so -1 makes the root view
        // itself the parent.
        nodeInfo.setParent(rootView, parentVirtualId);
        int semanticsId = layoutNode.getSemanticsId();
        // A lookup result of -1 is treated as having no traversal-before target.
        int beforeId = resultOwner.traversalBeforeIds.get(semanticsId);
        if(beforeId != -1) {
            // A registered Android view holder takes precedence, so a link to embedded platform
            // content points at the real view rather than a virtual id.
            AndroidViewHolder beforeHolder = ComposerSetters.findViewHolder(owner.getAndroidViewsHandler$ui(), beforeId);
            if(beforeHolder != null) {
                nodeInfo.setTraversalBefore(beforeHolder);
            }
            else {
                nodeInfo.setTraversalBefore(rootView, beforeId);
            }
            AndroidComposeView.C(owner, semanticsId, nodeInfo, resultOwner.traversalBeforeKey);
        }
        // The traversal-after link is resolved the same way as the traversal-before link.
        int afterId = resultOwner.traversalAfterIds.get(semanticsId);
        if(afterId != -1) {
            AndroidViewHolder afterHolder = ComposerSetters.findViewHolder(owner.getAndroidViewsHandler$ui(), afterId);
            if(afterHolder != null) {
                nodeInfo.setTraversalAfter(afterHolder);
            }
            else {
                nodeInfo.setTraversalAfter(rootView, afterId);
            }
            AndroidComposeView.C(owner, semanticsId, nodeInfo, resultOwner.traversalAfterKey);
        }
    }
}
