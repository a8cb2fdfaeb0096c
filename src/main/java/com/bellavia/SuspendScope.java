/*
 * InteractionSource that hands each call to its LocaleSettingsProvider, wrapping itself and the
 * fragment record in a SuspendActionLambda3.
 */
package com.bellavia;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendScope implements InteractionSource {
    public final LocaleSettingsProvider source;
    public final ScopeHolder sourceAdapter;

    public SuspendScope(LocaleSettingsProvider localeSettingsProvider) {
        this.source = localeSettingsProvider;
        this.sourceAdapter = new ScopeHolder(localeSettingsProvider, 0);
    }

    @Override
    public final Object handle(KeyboardInputMode keyboardInputMode, FragmentRecord fragmentRecord, ContinuationCallback3 continuationCallback3) {
        Object result = this.source.n(keyboardInputMode, new SuspendActionLambda3(this, fragmentRecord, null), continuationCallback3);
        // The suspension marker must be returned unchanged so the caller suspends; any other
        // result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
