// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. A new FCM token asks for a registration update.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.urbanairship.UAirship;

public class AirshipFirebaseIntegration {
    private AirshipFirebaseIntegration() {
    }

    public static void processNewToken(Context context) {
        if (UAirship.isFlying()) {
            UAirship.shared().getPushManager().updateRegistration();
        }
    }
}
