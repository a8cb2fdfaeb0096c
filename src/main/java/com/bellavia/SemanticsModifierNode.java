/*
 * Node interface in which implementers bind to a semantics scope; by default a node reports not
 * hidden, not expanded and visible.
 */
package com.bellavia;

public interface SemanticsModifierNode
        extends EmptyCallbacks
{
    void bind(SemanticsScope scope);
    
    default boolean isHidden() { return false; }
    
    default boolean isExpanded() { return false; }
    
    default boolean isVisible() { return true; }
}
