// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:core), which no
// registry here serves: the SDK's entry points the app calls. It keeps the application and the
// privacy status; no extension runs here, so a dispatched event is logged and goes nowhere.
package com.adobe.marketing.mobile;

import android.app.Application;
import com.adobe.marketing.mobile.services.Log;

public final class MobileCore {
    private static final String LOG_TAG = "MobileCore";
    private static volatile Application application;
    private static volatile MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.UNKNOWN;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        if (app == null) {
            Log.error(LOG_TAG, LOG_TAG, "setApplication failed - application is null");
            return;
        }
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        if (status != null) {
            privacyStatus = status;
        }
    }

    public static MobilePrivacyStatus getPrivacyStatus() {
        return privacyStatus;
    }

    public static void dispatchEvent(Event event) {
        if (event == null) {
            Log.error(LOG_TAG, LOG_TAG, "Failed to dispatchEvent - event is null");
            return;
        }
        Log.debug(LOG_TAG, LOG_TAG, "No extension here: event %s (%s, %s) is not handled.",
                event.getName(), event.getType(), event.getSource());
    }
}
