// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:core), which no
// registry here serves: the SDK's entry points the app calls. It keeps the application, the app id,
// the registered extension classes and the privacy status; no extension runs here, so a dispatched
// event is logged and goes nowhere.
package com.adobe.marketing.mobile;

import android.app.Application;
import com.adobe.marketing.mobile.services.Log;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MobileCore {
    private static final String LOG_TAG = "MobileCore";
    private static volatile Application application;
    private static volatile MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.UNKNOWN;
    private static volatile String appId;
    private static final Set<Class<? extends Extension>> registeredExtensions =
            Collections.synchronizedSet(new LinkedHashSet<Class<? extends Extension>>());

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

    // The SDK configures itself from the app id's remote configuration, which can't be fetched here:
    // the id is kept.
    public static void configureWithAppID(String appId) {
        if (appId == null) {
            Log.error(LOG_TAG, LOG_TAG, "configureWithAppID failed - appId is null");
            return;
        }
        MobileCore.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    // The extensions are kept by class; none runs here. The callback is called once they are kept.
    public static void registerExtensions(List<Class<? extends Extension>> extensions,
                                          AdobeCallback<?> completionCallback) {
        if (application == null) {
            Log.error(LOG_TAG, "MobileCoreInitializer", "Failed to registerExtensions - setApplication not called");
            return;
        }
        if (extensions != null) {
            for (Class<? extends Extension> extension : extensions) {
                if (extension != null) {
                    registeredExtensions.add(extension);
                }
            }
        }
        if (completionCallback != null) {
            completionCallback.call(null);
        }
    }

    public static Set<Class<? extends Extension>> getRegisteredExtensions() {
        return Collections.unmodifiableSet(registeredExtensions);
    }

    public static void dispatchEvent(Event event) {
        if (event == null) {
            Log.error(LOG_TAG, LOG_TAG, "Failed to dispatchEvent - event is null");
            return;
        }
        Log.debug(LOG_TAG, LOG_TAG, "No extension here: event %s (%s, %s) is not handled.",
                event.getName(), event.getType(), event.getSource());
    }

    // No extension runs here, so no response event comes: the callback is told the call failed
    // because no extension is there to answer.
    public static void dispatchEventWithResponseCallback(Event event, long timeoutMS,
                                                         AdobeCallbackWithError<Event> callback) {
        if (callback == null) {
            Log.error(LOG_TAG, LOG_TAG, "Failed to dispatchEventWithResponseCallback - callback is null");
            return;
        }
        dispatchEvent(event);
        callback.fail(AdobeError.EXTENSION_NOT_INITIALIZED);
    }
}
