/*
 * Runnable that performs one of two FirebaseMessaging jobs chosen by taskId. Task 0 checks e.t()
 * and h(e()), then calls g(0L) unless the j flag is set, holding the messaging object's lock
 * across that check and call. Any other taskId syncs proxy retention: on Android Q and later, it
 * pushes the current f() value to the Rpc when the stored preference is missing or different.
 * Then, if f() is true, it requests proxied notification data and delivers it to a yt5 listener on
 * the messaging object's f executor.
 */
package com.bellavia;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingTask implements Runnable {
    public final int taskId;
    public final FirebaseMessaging messaging;

    public FirebaseMessagingTask(FirebaseMessaging firebaseMessaging, int taskId) {
        this.taskId = taskId;
        this.messaging = firebaseMessaging;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                FirebaseMessaging firebaseMessaging = this.messaging;
                if (firebaseMessaging.e.t() && firebaseMessaging.h(firebaseMessaging.e())) {
                    // Locking the messaging object makes the j check and the g call one step with
                    // respect to other code that locks the same object.
                    synchronized (firebaseMessaging) {
                        if (!firebaseMessaging.j) {
                            firebaseMessaging.g(0L);
                        }
                    }
                    return;
                }
                return;
            default:
                FirebaseMessaging firebaseMessaging2 = this.messaging;
                Context context = firebaseMessaging2.b;
                zk3.z(context);
                p5d rpcHolder = firebaseMessaging2.c;
                boolean retain = this.messaging.f();
                if (PlatformVersion.isAtLeastQ()) {
                    SharedPreferences preferences = wr.t(context);
                    // The Rpc is called only when the stored value is absent or differs;
                    // getBoolean runs only after contains succeeds, so its default is never used.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != retain) {
                        ((Rpc) rpcHolder.d).setRetainProxiedNotifications(retain).addOnSuccessListener(new gn0(1), new ptb(context, retain));
                    }
                }
                // Proxied data is requested on every platform version whenever f() is true, not
                // only on Q and later.
                if (this.messaging.f()) {
                    ((Rpc) rpcHolder.d).getProxiedNotificationData().addOnSuccessListener(this.messaging.f, new yt5(firebaseMessaging2, 1));
                    return;
                }
                return;
        }
    }
}
