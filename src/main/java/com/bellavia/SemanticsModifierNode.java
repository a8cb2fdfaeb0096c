package com.bellavia;

import androidx.compose.ui.node.DelegatableNode;

/**
 * Implementers supply only bind. By default a node is not hidden, not expanded and visible.
 */
public interface SemanticsModifierNode
        extends DelegatableNode
{
    void bind(SemanticsScope scope);
    
    default boolean isHidden() { return false; }
    
    default boolean isExpanded() { return false; }
    
    default boolean isVisible() { return true; }
}
