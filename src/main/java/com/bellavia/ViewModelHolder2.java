/*
 * Holder for a single HeldViewModel that is fixed at construction.
 */
package com.bellavia;

public final class ViewModelHolder2 {
    public final HeldViewModel viewModel;

    public ViewModelHolder2(HeldViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
