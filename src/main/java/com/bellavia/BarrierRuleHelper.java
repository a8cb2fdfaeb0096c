/*
 * Places a guide line in the constraint solver's dependency graph. buildDependencies ties the
 * guide's single start node to one edge of the parent's run and makes the guide's own start and
 * end nodes depend on it. onDependencyUpdated then resolves the position once that parent edge has
 * a value, and update copies it into the widget's x or y. The start node is the only node this run
 * owns, so reset clears just that node.
 */
package com.bellavia;

public final class BarrierRuleHelper extends SolverRun {
    @Override
    public final void onDependencyUpdated(NodeDependency dependency) {
        AnchorNode node = this.startNode;
        if (node.readyToSolve && !node.resolved) {
            AnchorNode target = (AnchorNode) node.targets.get(0);
            GuideWidget guide = (GuideWidget) this.widget;
            node.resolve((int) ((target.value * guide.relativePercent) + 0.5f));
        }
    }

    @Override
    public final void buildDependencies() {
        int i;
        ConstraintSolverNode constraintSolverNode = this.widget;
        GuideWidget guide = (GuideWidget) constraintSolverNode;
        int begin = guide.relativeBegin;
        int end = guide.relativeEnd;
        int orientation = guide.orientation;
        // orientation 1 hangs off the parent's horizontal run, any other off its vertical run
        if (orientation == 1) {
            // A begin offset wins over an end offset, and -1 marks an offset as unset.
            if (begin != -1) {
                AnchorNode node = this.startNode;
                node.targets.add(constraintSolverNode.parent.horizontalRun.startNode);
                this.widget.parent.horizontalRun.startNode.dependents.add(node);
                node.margin = begin;
            } else if (end != -1) {
                AnchorNode node = this.startNode;
                node.targets.add(constraintSolverNode.parent.horizontalRun.endNode);
                this.widget.parent.horizontalRun.endNode.dependents.add(node);
                // An end offset is measured back from the parent's end edge, so the margin is
                // negated.
                i = -end;
                node.margin = i;
            } else {
                AnchorNode node = this.startNode;
                // With neither offset set there is no margin; the node still depends on the
                // parent's end edge and is marked to delegate to the widget.
                node.delegateToWidget = true;
                node.targets.add(constraintSolverNode.parent.horizontalRun.endNode);
                this.widget.parent.horizontalRun.endNode.dependents.add(node);
            }
            addTargetPair(this.widget.horizontalRun.startNode);
            addTargetPair(this.widget.horizontalRun.endNode);
            return;
        }
        if (begin != -1) {
            AnchorNode node = this.startNode;
            node.targets.add(constraintSolverNode.parent.verticalRun.startNode);
            this.widget.parent.verticalRun.startNode.dependents.add(node);
            node.margin = begin;
        } else if (end != -1) {
            AnchorNode node = this.startNode;
            node.targets.add(constraintSolverNode.parent.verticalRun.endNode);
            this.widget.parent.verticalRun.endNode.dependents.add(node);
            i = -end;
            node.margin = i;
        } else {
            AnchorNode node = this.startNode;
            node.delegateToWidget = true;
            node.targets.add(constraintSolverNode.parent.verticalRun.endNode);
            this.widget.parent.verticalRun.endNode.dependents.add(node);
        }
        addTargetPair(this.widget.verticalRun.startNode);
        addTargetPair(this.widget.verticalRun.endNode);
    }

    @Override
    public final void update() {
        GuideWidget guide = (GuideWidget) this.widget;
        AnchorNode node = this.startNode;
        if (guide.orientation == 1) {
            // Orientation 1 writes x and any other value writes y, matching the run chosen in
            // buildDependencies.
            this.widget.x = node.value;
        } else {
            this.widget.y = node.value;
        }
    }

    @Override
    public final void reset() {
        this.startNode.clear();
    }

    @Override
    public final boolean isFinalResolution() {
        return false;
    }

    /**
     * The link goes both ways: the target becomes a dependent of the start node, and the start
     * node becomes one of the target's targets, so the solver can pass the guide's value on to the
     * widget's edges.
     */
    public final void addTargetPair(AnchorNode target) {
        AnchorNode node = this.startNode;
        node.dependents.add(target);
        target.targets.add(node);
    }

    public BarrierRuleHelper(ConstraintSolverNode constraintSolverNode) {
        super(constraintSolverNode);
    }
}
