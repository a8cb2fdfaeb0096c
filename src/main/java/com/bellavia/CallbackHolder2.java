/*
 * A Compose modifier node that hands the callback a runnable while the node is started and passes
 * null once it stops.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
public final class CallbackHolder2 extends Modifier.Node {

    public ViewFactoryHolderCallback callback;
    public final MultiCaseLambda runnable;

    public CallbackHolder2(ViewFactoryHolderCallback viewFactoryHolderCallback) {
        this.callback = viewFactoryHolderCallback;
        this.runnable = new MultiCaseLambda(this, 10);
    }

    @Override
    public final void onStart() {
        this.callback.invoke(this.runnable);
    }

    @Override
    public final void onStop() {
        // Passing null tells the callback that the runnable from onStart should no longer be used.
        this.callback.invoke(null);
    }
}
