package com.bellavia;

/**
 * Node holder. mergeNodes ignores its three arguments and returns null unless an implementation
 * overrides it.
 */
public interface TransitionTarget {
    StateEntry getNode();

    void setNode(StateEntry entry);

    default StateEntry mergeNodes(StateEntry entry, StateEntry entry2, StateEntry entry3) {
        return null;
    }
}
