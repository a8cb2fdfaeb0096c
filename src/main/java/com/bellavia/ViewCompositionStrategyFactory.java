/*
 * Interface that makes a no-argument function serving as the composition strategy for a given
 * compose view.
 */
package com.bellavia;

import androidx.compose.ui.platform.AbstractComposeView;

import kotlin.jvm.functions.Function0;

public interface ViewCompositionStrategyFactory {
    Function0 createStrategy(AbstractComposeView view);
}
