/*
 * Holds the current AppUserType as a state flow starting at Default. It keeps the value updated by
 * collecting the boolean flow from UniversityOnboardingFlowUseCase in the given coroutine scope,
 * passing each value to a SessionLookCollector bound to this instance.
 */
package com.bellavia;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ScopedLauncher {
    /**
     * The app's user type (the Compose screens' look), Default until the profile shows an active
     * university student.
     */
    public final MutableStateFlow<AppUserType> scope = StateFlowKt.MutableStateFlow(AppUserType.Default);
    /**
     * Read-only view of scope for observers; only the mutable flow can change the value.
     */
    public final StateFlow<AppUserType> dispatcherHolder = FlowKt.asStateFlow(scope);

    public ScopedLauncher(UniversityOnboardingFlowUseCase flowSource, CoroutineScope coroutineScopeHandle) {
        Flow<Boolean> combinedFlow = flowSource.invoke(Unit.INSTANCE);
        SessionLookCollector collectBlock = new SessionLookCollector(this);
        // Collection runs until the passed scope is cancelled; the constructor does not wait for a
        // first value.
        FlowKt.launchIn(FlowKt.onEach(combinedFlow, collectBlock), coroutineScopeHandle);
    }
}
