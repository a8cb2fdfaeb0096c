// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. Hands a received FCM message, as a PushMessage, to the push manager,
// which gives it to the app's listeners.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

public class AirshipFirebaseMessagingService {
    private AirshipFirebaseMessagingService() {
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        if (UAirship.isFlying()) {
            UAirship.shared().getPushManager().onPushReceived(new PushMessage(message.getData()));
        }
    }
}
