/*
 * Contract for a Measurable node covering place order, layout requests and passes, parent and root
 * access, and child traversal.
 */
package com.bellavia;

public interface LayoutNode3
extends Measurable {
    public int getPlaceOrder();

    public void invalidateLayout();

    public AlignmentLinesState getRoot();

    public void forEachChild(ChildVisitor visitor);

    public LayoutNode3 getParent();

    public void requestLayout();

    public void layoutChildren();

    public androidx.compose.ui.node.b getNodeSemantics();
}
