// Stand-in for the Adobe Experience Platform Messaging extension
// (com.adobe.marketing.mobile:messaging), which no registry here serves. The SDK asks Adobe's Edge
// network for the surfaces' propositions and caches them; that network can't be reached here and
// nothing is sent: updating answers false (nothing fetched), and the cache stays empty, so getting
// answers an empty map. Invalid or missing surfaces are logged and get no answer, as in the SDK.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.messaging.Proposition;
import com.adobe.marketing.mobile.messaging.Surface;
import com.adobe.marketing.mobile.services.Log;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Messaging {
    private static final String LOG_TAG = "Messaging";

    private Messaging() {
    }

    public static void updatePropositionsForSurfaces(List<Surface> surfaces, AdobeCallback<Boolean> callback) {
        if (hasValidSurface(surfaces, "update")) {
            Log.debug(LOG_TAG, LOG_TAG, "No Edge network here: the propositions are not updated.");
        }
        if (callback != null) {
            callback.call(false);
        }
    }

    public static void getPropositionsForSurfaces(List<Surface> surfaces,
                                                  AdobeCallback<Map<Surface, List<Proposition>>> callback) {
        if (callback == null) {
            return;
        }
        if (!hasValidSurface(surfaces, "get")) {
            return;
        }
        callback.call(Collections.<Surface, List<Proposition>>emptyMap());
    }

    private static boolean hasValidSurface(List<Surface> surfaces, String action) {
        if (surfaces == null || surfaces.isEmpty()) {
            Log.warning(LOG_TAG, LOG_TAG, "Cannot " + action + " propositions as the provided list of surfaces is null or empty.");
            return false;
        }
        for (Surface surface : surfaces) {
            if (surface != null && surface.isValid()) {
                return true;
            }
        }
        Log.warning(LOG_TAG, LOG_TAG, "Cannot " + action + " propositions as the provided list of surfaces has no valid items.");
        return false;
    }
}
