/*
 * Handles Urban Airship callbacks, and only two of them do any work. Each channel creation or
 * update sends the channel id to the server as the device id, through AccountRepository. An opened
 * notification counts as handled only when its message's actions contain the "^d" key. Foreground
 * action buttons return false, and the other callbacks are empty.
 */
package com.bellavia.ordering.receiver;

import android.content.Context;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.model.result.DataResult;
import com.bellavia.ordering.repository.AccountRepository;
import com.urbanairship.channel.AirshipChannelListener;
import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;
import com.urbanairship.push.PushListener;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.PushTokenListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class AirshipListener implements PushListener, NotificationListener, PushTokenListener, AirshipChannelListener {

    /**
     * Only whether this key is present among a message's actions is tested; its value is never
     * read.
     */
    private static final String KEY_DEEP_LINK = "^d";

    /**
     * Held weakly so the listener does not keep the context alive; registerDeviceId stops when the
     * reference has been cleared.
     */
    private WeakReference<Context> contextReference;

    AirshipListener(Context context) {
        contextReference = new WeakReference<>(context);
    }

    @Override
    public void onPushReceived(PushMessage message, boolean isForeground) {

    }

    @Override
    public void onPushTokenUpdated(String token) {
    }

    @Override
    public void onNotificationPosted(NotificationInfo notificationInfo) {
    }

    @Override
    public boolean onNotificationOpened(NotificationInfo notificationInfo) {
        // Messages without the deep-link key return false, so only deep-link opens are reported as
        // handled here.
        return hasDeepLink(notificationInfo);
    }

    @Override
    public boolean onNotificationForegroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo notificationActionButtonInfo) {
        return false;
    }

    @Override
    public void onNotificationBackgroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo notificationActionButtonInfo) {
    }

    @Override
    public void onNotificationDismissed(NotificationInfo notificationInfo) {
    }

    @Override
    public void onChannelCreated(String channelId) {
        // Creation and update both register, so the server is sent the channel id again each time
        // it changes.
        registerDeviceId(channelId);
    }

    @Override
    public void onChannelUpdated(String channelId) {
        registerDeviceId(channelId);
    }

    private void registerDeviceId(String deviceId) {
        Context context = contextReference.get();
        // Without a context the repository cannot be reached, so the registration is skipped
        // without logging.
        if (context == null) {
            return;
        }

        // Register the deviceId with the server
        AccountRepository accountRepository = ((BaseApplication) context.getApplicationContext()).getManagerComponent()
                .getAccountRepository();
        CompositeDisposable disposables = new CompositeDisposable();
        // Subscribing starts the request on the io scheduler. Results and completion are ignored,
        // and only errors are logged.
        disposables.add(accountRepository.registerDeviceId(deviceId).subscribeWith(new DisposableSubscriber<DataResult<Void>>() {
            @Override
            public void onNext(DataResult<Void> dataResult) {
                // No op
            }

            @Override
            public void onError(Throwable t) {
                Timber.e(t, "UrbanAirshipReceiver.onChannelCreated.onError");
            }

            @Override
            public void onComplete() {
                // No op
            }
        }));
    }

    private boolean hasDeepLink(NotificationInfo notificationInfo) {
        // Assumes the message and its action map are non-null. On an empty map the size check
        // stops evaluation before the key lookup.
        return notificationInfo.getMessage().getActions().size() > 0
                && notificationInfo.getMessage().getActions().containsKey(KEY_DEEP_LINK);
    }
}
