package com.bellavia

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.activity.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.flowWithLifecycle

suspend fun CoroutineScope.collectViewModelUiEvents(
    activity: MainActivity
) {
    // The trailing 0 selects the network branch of MainActivityLambda; collectLatest cancels
    // handling of an event when a newer one arrives.
    activity.viewModel.collectorA.collectLatest(MainActivityLambda(activity, null, 0) as suspend (Boolean) -> Unit)
}

suspend fun CoroutineScope.collectViewModelUiEffects(
    activity: MainActivity
) {
    // Same action class with selector 1, so UI effects get their own branch while sharing the
    // activity reference.
    activity.viewModel.collectorB.collectLatest(MainActivityLambda(activity, null, 1) as suspend (Boolean) -> Unit)
}

suspend fun CoroutineScope.collectEventsKind0(
    activity: MainActivity
) {
    // The decompiled wrapper (DelegatingCollector kind 4 here, 5 in the kind-1 collector) only
    // hands each event to the collector, so each kind collects the one shared events flow itself.
    activity.viewScopeHelper.eventsFlow.collect(
        MainActivityEventCollector(activity, 0)
    )
}

suspend fun CoroutineScope.collectEventsKind1(
    activity: MainActivity
) {
    activity.viewScopeHelper.eventsFlow.collect(
        MainActivityEventCollector(activity, 1)
    )
}

// The events flow never completes, so this keeps collecting until cancelled.
suspend fun CoroutineScope.collectEventsKind2(
    activity: MainActivity
) {
    // Kind 2 was collected without a wrapper in the decompiled code too.
    activity.viewScopeHelper.eventsFlow.collect(MainActivityEventCollector(activity, 2))
}

suspend fun CoroutineScope.collectNavigationEvents(
    activity: MainActivity
) {
    // Collection pauses below STARTED, so navigation events are not handled while the activity is
    // in the background.
    EventBus.events
        .flowWithLifecycle(activity.lifecycle, LifecycleState.STARTED)
        .collect(NavigationEventHandler(activity))
}

suspend fun CoroutineScope.launchRewardsFlows(
    activity: MainActivity
) {
    // UI events are collected only while resumed and restart on each resume.
    launch {
        activity.repeatOnLifecycle(LifecycleState.RESUMED) {
            collectViewModelUiEvents(activity)
        }
    }

    // Effects are collected directly, so they keep arriving even when the activity is not resumed.
    collectViewModelUiEffects(activity)
}

suspend fun CoroutineScope.launchEventFlowsStarted(
    activity: MainActivity
) {
    activity.repeatOnLifecycle(LifecycleState.STARTED) {
        collectEventsKind0(activity)
    }
}

suspend fun CoroutineScope.launchEventFlowsStartedKind1(
    activity: MainActivity
) {
    activity.repeatOnLifecycle(LifecycleState.STARTED) {
        collectEventsKind1(activity)
    }
}

suspend fun CoroutineScope.launchEventFlowsStartedKind2(
    activity: MainActivity
) {
    activity.repeatOnLifecycle(LifecycleState.STARTED) {
        collectEventsKind2(activity)
    }
}
