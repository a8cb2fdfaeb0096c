/*
 * Immutable holder for a single `AbstractComposeView` reference, with no behavior.
 */
package com.bellavia;

import androidx.compose.ui.platform.AbstractComposeView;

public final class ComposeViewHolder {
    public final AbstractComposeView composeView;

    public ComposeViewHolder(AbstractComposeView composeView) {
        this.composeView = composeView;
    }
}
