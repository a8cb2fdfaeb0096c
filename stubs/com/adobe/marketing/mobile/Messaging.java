// Stand-in for the Adobe Experience Platform Messaging extension
// (com.adobe.marketing.mobile:messaging), which no registry here serves. The SDK asks Adobe's Edge
// network for the surfaces' propositions (a personalization request to the Edge domain of its
// configuration) and caches them by surface. Adobe's Edge network can't be reached here: the Edge
// URL is the setting adobe.edge.url (a system property, e.g. the backend stand-in's URL), and the
// request goes to its ee/v1/interact as the SDK's does. With no such setting nothing is sent and
// updating answers false. The answer's personalization:decisions propositions replace the cache of
// the surfaces asked for (a surface that got none is dropped from it); getting answers the cached
// propositions of the surfaces asked for. Invalid or missing surfaces are logged: updating them
// answers false, getting them no answer, as in the SDK. The requests run on the extension's own
// thread, and so do the callbacks.
package com.adobe.marketing.mobile;

import com.adobe.marketing.mobile.messaging.Proposition;
import com.adobe.marketing.mobile.messaging.Surface;
import com.adobe.marketing.mobile.services.Log;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both public calls check the list, drop null, invalid and repeated surfaces, then queue the work
 * on one daemon thread, so requests run one at a time in the order they were made and a pending
 * one does not keep the JVM alive. fetch builds the request body, post sends it and reads the
 * reply, and toMap and toValue turn the reply's JSON into plain maps and lists for
 * Proposition.fromEventData. The cache is then changed under its own lock, which getting also
 * takes, so a reader sees the surfaces from before an update or after it, never half of one.
 */
public final class Messaging {
    private static final String LOG_TAG = "Messaging";
    /** The setting that names the Edge network's URL (ending in '/'). */
    public static final String EDGE_URL_SETTING = "adobe.edge.url";
    private static final String PERSONALIZATION_DECISIONS = "personalization:decisions";

    private static final Map<Surface, List<Proposition>> propositions = new HashMap<>();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Messaging");
        thread.setDaemon(true);
        return thread;
    });

    private Messaging() {
    }

    public static void updatePropositionsForSurfaces(List<Surface> surfaces, AdobeCallback<Boolean> callback) {
        if (!hasValidSurface(surfaces, "update")) {
            if (callback != null) {
                callback.call(false);
            }
            return;
        }
        List<Surface> valid = validSurfaces(surfaces);
        executor.execute(() -> {
            boolean updated = fetch(valid);
            if (callback != null) {
                callback.call(updated);
            }
        });
    }

    public static void getPropositionsForSurfaces(List<Surface> surfaces,
                                                  AdobeCallback<Map<Surface, List<Proposition>>> callback) {
        if (callback == null) {
            return;
        }
        if (!hasValidSurface(surfaces, "get")) {
            return;
        }
        List<Surface> valid = validSurfaces(surfaces);
        executor.execute(() -> {
            Map<Surface, List<Proposition>> cached = new HashMap<>();
            synchronized (propositions) {
                for (Surface surface : valid) {
                    if (propositions.containsKey(surface)) {
                        cached.put(surface, new ArrayList<>(propositions.get(surface)));
                    }
                }
            }
            callback.call(cached);
        });
    }

    /** Sends the personalization request for the surfaces and caches the answer; false when nothing came. */
    private static boolean fetch(List<Surface> surfaces) {
        String edgeUrl = System.getProperty(EDGE_URL_SETTING);
        if (edgeUrl == null || edgeUrl.isEmpty()) {
            Log.debug(LOG_TAG, LOG_TAG, "No Edge network configured: the propositions are not updated.");
            return false;
        }
        try {
            JSONArray surfaceUris = new JSONArray();
            for (Surface surface : surfaces) {
                surfaceUris.put(surface.getUri());
            }
            JSONObject event = new JSONObject()
                    .put("xdm", new JSONObject().put("eventType", "personalization.request"))
                    .put("query", new JSONObject().put("personalization",
                            new JSONObject().put("surfaces", surfaceUris)));
            JSONObject request = new JSONObject().put("events", new JSONArray().put(event));
            String appId = MobileCore.getAppId();
            String url = (edgeUrl.endsWith("/") ? edgeUrl : edgeUrl + "/") + "ee/v1/interact?requestId="
                    + UUID.randomUUID() + (appId == null ? "" : "&configId=" + URLEncoder.encode(appId, "UTF-8"));
            JSONObject response = post(url, request);
            if (response == null) {
                return false;
            }
            Map<Surface, List<Proposition>> received = new LinkedHashMap<>();
            JSONArray handles = response.optJSONArray("handle");
            for (int i = 0; handles != null && i < handles.length(); i++) {
                JSONObject handle = handles.optJSONObject(i);
                if (handle == null || !PERSONALIZATION_DECISIONS.equals(handle.optString("type"))) {
                    continue;
                }
                JSONArray payload = handle.optJSONArray("payload");
                for (int j = 0; payload != null && j < payload.length(); j++) {
                    JSONObject item = payload.optJSONObject(j);
                    Proposition proposition = item == null ? null : Proposition.fromEventData(toMap(item));
                    Surface surface = proposition == null ? null : Surface.fromUri(proposition.getScope());
                    if (surface != null && surfaces.contains(surface)) {
                        received.computeIfAbsent(surface, s -> new ArrayList<>()).add(proposition);
                    }
                }
            }
            synchronized (propositions) {
                for (Surface surface : surfaces) {
                    if (received.containsKey(surface)) {
                        propositions.put(surface, received.get(surface));
                    } else {
                        propositions.remove(surface);
                    }
                }
            }
            return true;
        } catch (IOException | JSONException e) {
            Log.warning(LOG_TAG, LOG_TAG, "The propositions request failed: %s", e.toString());
            return false;
        }
    }

    private static JSONObject post(String url, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                Log.warning(LOG_TAG, LOG_TAG, "The propositions request answered %d.", status);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, read);
                }
                String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                return text.isEmpty() ? new JSONObject() : new JSONObject(text);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static List<Surface> validSurfaces(List<Surface> surfaces) {
        List<Surface> valid = new ArrayList<>();
        for (Surface surface : surfaces) {
            if (surface != null && surface.isValid() && !valid.contains(surface)) {
                valid.add(surface);
            }
        }
        return Collections.unmodifiableList(valid);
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
