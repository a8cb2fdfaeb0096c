/*
 * Extends LayoutNodeHolder with access to a Compose LayoutNode.
 */
package com.bellavia;

import androidx.compose.ui.node.LayoutNode;

public interface LayoutNodeProvider extends LayoutNodeHolder {
    LayoutNode getLayoutNode();
}
