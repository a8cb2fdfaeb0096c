/*
 * A coroutine context element that exposes a float; by default it registers under
 * MotionDurationScale's key and so takes that slot in a context.
 */
package com.bellavia;

import androidx.compose.ui.MotionDurationScale;
import kotlin.coroutines.CoroutineContext;

public interface FloatContextElement extends CoroutineContext.Element {
    float getValue();

    @Override // kotlin.coroutines.CoroutineContext.Element
    default CoroutineContext.Key getKey() {
        return MotionDurationScale.Key;
    }
}
