// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. A new FCM token asks for a registration update (given the token, the push
// manager keeps it); a received message goes to AirshipFirebaseMessagingService's handling.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;

public class AirshipFirebaseIntegration {
    private AirshipFirebaseIntegration() {
    }

    public static void processNewToken(Context context) {
        if (UAirship.isFlying()) {
            UAirship.shared().getPushManager().updateRegistration();
        }
    }

    public static void processNewToken(Context context, String token) {
        if (UAirship.isFlying()) {
            UAirship.shared().getPushManager().onPushTokenUpdated(token);
        }
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        AirshipFirebaseMessagingService.processMessageSync(context, message);
    }
}
