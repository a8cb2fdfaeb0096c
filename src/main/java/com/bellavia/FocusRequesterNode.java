/*
 * Keeps this node in its focus requester's nodes while attached, so focusRequester must be set
 * before onAttach runs.
 */
package com.bellavia;

public final class FocusRequesterNode extends BaseNode implements FocusRequesterAware {
    
    public FocusRequestHandle focusRequester;

    @Override
    public void onAttach() {
        this.focusRequester.nodes.add(this);
    }

    @Override
    public void onDetach() {
        this.focusRequester.nodes.remove(this);
    }
}
