/*
 * Mutable record for one chain of constraint-solver nodes. parent, position and the vertical flag
 * are fixed at construction. The end nodes, widget list, index range, weight and flags are public
 * fields for callers to fill.
 */
package com.bellavia;

import java.util.ArrayList;

public final class ChainState {
    public final ConstraintSolverNode parent;
    public final int position;
    public final boolean vertical;
    public ConstraintSolverNode left;
    public ConstraintSolverNode top;
    public ConstraintSolverNode right;
    public ConstraintSolverNode bottom;
    public ConstraintSolverNode start;
    public ConstraintSolverNode end;
    public boolean wrapped;
    public ArrayList widgets;
    /**
     * weight starts at 0, and the other fields keep Java defaults (null, 0, false) until they are
     * set.
     */
    public float weight = 0.0f;
    public int firstIndex;
    public int lastIndex;
    public boolean fixed;
    public boolean spread;
    public boolean hasWeight;

    public ChainState(ConstraintSolverNode parent, int position, boolean vertical) {
        this.parent = parent;
        this.position = position;
        this.vertical = vertical;
    }
}
