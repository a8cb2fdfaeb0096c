package com.bellavia.ordering.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Job
import com.bellavia.DependencyComponent
import com.bellavia.DependencyContainer
import com.bellavia.FeedbackAlarmHandler
import com.bellavia.GlobalDependencies
import com.bellavia.ScopeDispatcher
import com.bellavia.WidgetDataInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives feedback alarms and hands the work to a coroutine so onReceive returns quickly.
 */
class FeedbackAlarmBroadcastReceiver : BroadcastReceiver(), DependencyComponent {

    /**
     * Dependencies are resolved lazily through the global container on first use, not when the
     * receiver is created.
     */
    val alarmManager: Lazy<WidgetDataInitializer> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDependencies().get(WidgetDataInitializer::class) }
    val lazyAnalyticsTracker: Lazy<WidgetDataInitializer> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDependencies().get(WidgetDataInitializer::class) }
    val feedbackRepo: Lazy<WidgetDataInitializer> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDependencies().get(WidgetDataInitializer::class) }
    val orderRepo: Lazy<WidgetDataInitializer> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDependencies().get(WidgetDataInitializer::class) }
    val scopeLazy: Lazy<ScopeDispatcher> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDependencies().get(ScopeDispatcher::class) }
    val settingsStore: Lazy<WidgetDataInitializer> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDependencies().get(WidgetDataInitializer::class) }

    /**
     * Creating the scope reads scopeLazy immediately, so the dispatcher is resolved as soon as the
     * receiver is constructed.
     */
    private val scope = CoroutineScope(
        scopeLazy.value + Job()
    )

    override fun getDependencies(): DependencyContainer {
        return GlobalDependencies.current()
    }

    /**
     * The launched block gets this receiver, the intent and the context; nothing here extends the
     * broadcast's lifetime, so the work is not tied to onReceive returning.
     */
    override fun onReceive(context: Context, intent: Intent) {
        scope.launch(
            block = FeedbackAlarmHandler(this, intent, context, null)
        )
    }

}
