/*
 * Holder whose three final fields bundle a screen's paginator, page state and child job handle.
 */
package com.bellavia;

public final class ScreenDependencies {
    public final Paginator paginator;
    public final PageState2 pageState;
    public final ChildJobHandle jobHandle;

    public ScreenDependencies(Paginator paginator, PageState2 pageState2, ChildJobHandle childJobHandle) {
        this.paginator = paginator;
        this.pageState = pageState2;
        this.jobHandle = childJobHandle;
    }
}
