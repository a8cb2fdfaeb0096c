/*
 * Immutable MeasureResult that carries a measured size, alignment lines and rulers, and defers
 * placing children to a stored block. The block runs later against the placement scope of the node
 * given at construction.
 */
package com.bellavia;

import androidx.compose.ui.layout.Placeable.PlacementScope;

import androidx.compose.ui.layout.MeasureResult;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class LayoutMeasureResult implements MeasureResult {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final Function1 rulers;
    public final Function1 placementBlock;
    public final androidx.compose.ui.node.LookaheadCapablePlaceable node;

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final Function1 getRulers() {
        return this.rulers;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    /**
     * Stores each argument as is, with no checks, so a null node or block fails only when
     * placeChildren runs.
     */
    public LayoutMeasureResult(final int width, final int height, final Map alignmentLines, final Function1 rulers,
            final Function1 placementBlock, final androidx.compose.ui.node.LookaheadCapablePlaceable node) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.rulers = rulers;
        this.placementBlock = placementBlock;
        this.node = node;
    }

    @Override
    public final void placeChildren() {
        // Nothing is placed at construction. Each call fetches the node's current placement scope
        // and runs the block with it, so calling twice runs the block twice.
        final PlacementScope scope = this.node.getPlacementScope();
        this.placementBlock.invoke(scope);
    }
}
