/*
 * Contract for hit-testing a long position against layout nodes and filtering which nodes and
 * modifier nodes take part.
 */
package com.bellavia;

import androidx.compose.ui.node.HitTestResult;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode;

public interface PointerHitTester {
    void hitTest(LayoutNode p0, long p1, HitTestResult p2, int p3, boolean p4);

    boolean containsNode(LayoutNode p0);

    boolean isHitTestable(Modifier.Node p0);

    int hitTestMode();
}
