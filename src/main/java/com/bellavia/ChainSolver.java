/*
 * Computes a bound on a DependencyNode's position by recursing through the nodes that depend on
 * it. computeEarliestPosition takes the maximum over dependents and computeLatestPosition takes
 * the minimum. A node in a ReferenceRun stops the recursion and returns the offset unchanged. A
 * run's start or end node also pulls in its opposite end through the run's wrap dimension.
 */
package com.bellavia;

import java.util.ArrayList;

public final class ChainSolver {
    public ArrayList pendingNodes;
    public WidgetRun rootNode;

    /**
     * Each dependent in another run is visited at j plus its margin. If node is its run's start,
     * the run's wrap dimension is added to reach the end node. Example: j = 10 with no dependents,
     * wrap 50, end margin 0 and end without dependents gives computeEarliestPosition(end, 60) =
     * 60, so the result is max(10, 60, 60) = 60.
     */
    public static long computeEarliestPosition(DependencyNode node, long j) {
        DependencyNode target;
        WidgetRun run = node.run;
        ArrayList dependents = node.dependents;
        if (run instanceof ReferenceRun) {
            return j;
        }
        int size = dependents.size();
        long j2 = j;
        for (int i = 0; i < size; i++) {
            Object obj = dependents.get(i);
            // Dependents in the same run are skipped; the start-to-end link of that run is handled
            // only by the wrap-dimension step below.
            if ((obj instanceof DependencyNode) && (target = (DependencyNode) obj).run != run) {
                j2 = Math.max(j2, computeEarliestPosition(target, target.margin + j));
            }
        }
        DependencyNode start = run.start;
        DependencyNode end = run.end;
        if (node == start) {
            long j3 = j + run.getWrapDimension();
            return Math.max(Math.max(j2, computeEarliestPosition(end, j3)), j3 - end.margin);
        }
        return j2;
    }

    /**
     * Mirror of computeEarliestPosition using minimums, walking backwards from a run's end node to
     * its start. Example: j = 100, wrap 40, start margin 0 and no dependents gives min(100, 60,
     * 60) = 60.
     */
    public static long computeLatestPosition(DependencyNode node, long j) {
        DependencyNode target;
        WidgetRun run = node.run;
        ArrayList dependents = node.dependents;
        if (run instanceof ReferenceRun) {
            return j;
        }
        int size = dependents.size();
        long j2 = j;
        for (int i = 0; i < size; i++) {
            Object obj = dependents.get(i);
            if ((obj instanceof DependencyNode) && (target = (DependencyNode) obj).run != run) {
                j2 = Math.min(j2, computeLatestPosition(target, target.margin + j));
            }
        }
        DependencyNode end = run.end;
        DependencyNode start = run.start;
        if (node == end) {
            long j3 = j - run.getWrapDimension();
            return Math.min(Math.min(j2, computeLatestPosition(start, j3)), j3 - start.margin);
        }
        return j2;
    }
}
