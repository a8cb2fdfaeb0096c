/*
 * Hands every broadcast to FeedbackAlarmHandler in a coroutine, passing this receiver, the intent
 * and the context. Its dependencies are public lazy properties resolved from the global Koin
 * container on first read, and the coroutine scope is built lazily too, so creating the receiver
 * touches no container.
 */
package com.bellavia.ordering.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import com.bellavia.FeedbackAlarmHandler
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.CoroutineDispatcher
import com.bellavia.Router
import com.bellavia.OrderExistenceChecker
import com.bellavia.ProfileCheckAction
import com.bellavia.PreferenceStore
import com.bellavia.OrderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedbackAlarmBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Each property is resolved only on its first value read and then reused; SYNCHRONIZED keeps
     * concurrent first reads to a single lookup.
     */
    val alarmManager: Lazy<Router> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(Router::class) }
    val lazyAnalyticsTracker: Lazy<OrderExistenceChecker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(OrderExistenceChecker::class) }
    val feedbackRepo: Lazy<ProfileCheckAction> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(ProfileCheckAction::class) }
    val orderRepo: Lazy<PreferenceStore> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(PreferenceStore::class) }
    val scopeLazy: Lazy<CoroutineDispatcher> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(CoroutineDispatcher::class) }
    val settingsStore: Lazy<OrderManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get(OrderManager::class) }

    /**
     * The scope reads scopeLazy on the first broadcast: a test host (Robolectric) creates every
     * manifest receiver before Application.onCreate has started the container.
     */
    private val scope by lazy {
        CoroutineScope(scopeLazy.value + Job())
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * Every broadcast launches its own coroutine in the shared scope, and onReceive returns
     * without waiting for handle to finish.
     */
    override fun onReceive(context: Context, intent: Intent) {
        scope.launch(
            block = { FeedbackAlarmHandler(this@FeedbackAlarmBroadcastReceiver, intent, context).handle() }
        )
    }

}
