/*
 * Listens for push channel creation and incoming pushes. On a new channel it launches a
 * home-screen refresh coroutine in a lazily built scope, and it ignores received pushes.
 */
package com.bellavia

import com.urbanairship.channel.AirshipChannelListener as ChannelCreatedListener
import com.urbanairship.push.PushListener as PushReceivedListener
import com.urbanairship.push.PushMessage
import kotlinx.coroutines.launch

class PushListener : ChannelCreatedListener, PushReceivedListener, StateProvider {

    private val widgetDataInitializer12 = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WidgetDataInitializer(this, 12))
    private val widgetDataInitializer13 = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WidgetDataInitializer(this, 13))
    private val widgetDataInitializer14 = lazy(LazyThreadSafetyMode.SYNCHRONIZED, WidgetDataInitializer(this, 14))
    /**
     * Built on first use with lazy's default synchronized mode, so concurrent channel callbacks
     * share one scope.
     */
    private val coroutineScope = lazy(ListenerScopeInitializer(this, 1))

    override fun onChannelCreated(channelId: String) {
        // Launched with the default context and start; the refresh lambda carries the new channel id.
        coroutineScope.value.launch(
            block = HomeScreenRefreshLambda(
                this,
                channelId,
                null,
                0
            )
        )
    }

    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        // ignore
    }

    /**
     * Not cached; each read calls currentContext again.
     */
    override val state: CoroutineContext2
        get() = SerializationUtils.currentContext()
}
