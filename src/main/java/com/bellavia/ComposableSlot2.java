package com.bellavia;

import androidx.compose.runtime.Composer;

public interface ComposableSlot2 {
    void update(Object obj);

    /**
     * changed is passed through together with the Composer.
     */
    void renderContent(Object obj, ComposableContent3 composableContent3, Composer composer, int changed);
}
