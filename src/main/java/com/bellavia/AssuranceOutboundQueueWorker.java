/*
 * Queues Assurance events on an executor-backed worker and writes each one to the connection as
 * UTF-8 JSON bytes, splitting any event of 24576 bytes or more into chunks through the splitter.
 * The worker is ready only while clientInfoSent is true and the connection state is OPEN. onIdle
 * tries to send the client info event, which carries the SDK version, device details and the
 * parsed manifest. onReset clears the flag so that event can be sent again. process casts each
 * queued item to AssuranceEvent and hands it to sendEvent.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

public final class AssuranceOutboundQueueWorker extends QueueWorker {
    /**
     * An event whose encoded JSON is at least this many bytes (24 KiB) is split rather than sent
     * whole.
     */
    public static final int MAX_EVENT_BYTES = (int) Math.floor(24576.0d);
    public static final int SPLIT_CHUNK_BYTES = (int) Math.floor(11520.0d);
    /**
     * Gates isReady and turns sendClientInfo into a no-op once true; volatile so a write from any
     * thread is seen by the executor thread.
     */
    public volatile boolean clientInfoSent;
    public final AssuranceConnection connection;
    public final LogTags splitter;
    public final ProviderRef eventStore;

    public AssuranceOutboundQueueWorker(ExecutorService executor, AssuranceConnection assuranceConnection, ProviderRef providerRef) {
        // The base worker gets an unbounded queue; the flag starts false, so isReady returns false
        // from the start.
        super(executor, new LinkedBlockingQueue());
        this.connection = assuranceConnection;
        this.eventStore = providerRef;
        this.splitter = new LogTags(SPLIT_CHUNK_BYTES);
        this.clientInfoSent = false;
    }

    @Override // com.bellavia.QueueWorker
    public final boolean isReady() {
        if (!this.clientInfoSent || this.connection == null) {
            return false;
        }
        // The null check on connection comes before the state read, so a missing connection
        // reports not ready instead of throwing.
        return this.connection.state == ConnectionState.OPEN;
    }

    @Override // com.bellavia.QueueWorker
    public final void onIdle() {
        sendClientInfo();
    }

    @Override // com.bellavia.QueueWorker
    public final void onReset() {
        // Base reset runs first; clearing the flag afterwards lets the next onIdle send client
        // info again.
        super.onReset();
        this.clientInfoSent = false;
    }

    @Override // com.bellavia.QueueWorker
    public final void process(Object event) {
        // A queued item that is not an AssuranceEvent throws ClassCastException here.
        sendEvent((AssuranceEvent) event);
    }

    /**
     * Builds a "connect" event from device and manifest data and sends it straight through
     * sendEvent, bypassing the queue; returns at once if clientInfoSent is already true.
     */
    public final void sendClientInfo() {
        if (this.clientInfoSent) {
            return;
        }
        Log.debug("Assurance", "OutboundEventQueueWorker", "Sending client info event to Assurance");
        Object defaultMarker = AssuranceEvent.DEFAULT;
        // Throws NullPointerException if eventStore is null.
        this.eventStore.getClass();
        HashMap map = new HashMap();
        map.put("version", "2.1.1");
        HashMap map2 = new HashMap();
        map2.put("Canonical platform name", "Android");
        map2.put("Device name", Build.MODEL);
        map2.put("Device type", Build.DEVICE);
        map2.put("Device manufacturer", Build.MANUFACTURER);
        map2.put("Operating system", "Android " + Build.VERSION.RELEASE);
        PlatformServices.INSTANCE.getClass();
        AppContextHolder appContextHolder = AppContextHolder.INSTANCE;
        // Stays "Unknown" when there is no application context.
        String str = "Unknown";
        String networkOperatorName = "Unknown";
        Context context = appContextHolder.getContext();
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (telephonyManager != null) {
                networkOperatorName = telephonyManager.getNetworkOperatorName();
            }
        }
        map2.put("Carrier name", networkOperatorName);
        Context context2 = appContextHolder.getContext();
        // Reports -1 when there is no context.
        map2.put("Battery level", Integer.valueOf(context2 == null ? -1 : ((BatteryManager) context2.getSystemService("batterymanager")).getIntProperty(4)));
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        Locale locale = Locale.US;
        // Width and height are joined with no separator, so 1080 by 2400 yields "10802400".
        map2.put("Screen size", widthPixels + "" + heightPixels);
        Context context3 = appContextHolder.getContext();
        map2.put("Location service enabled", context3 == null ? Boolean.FALSE : Boolean.valueOf(((LocationManager) context3.getSystemService("location")).isLocationEnabled()));
        Context context4 = appContextHolder.getContext();
        if (context4 != null) {
            int fineLocation = ContextPermissions.check(context4, "android.permission.ACCESS_FINE_LOCATION");
            // A check result of 0 counts as granted and -1 as denied; any other result is recorded
            // as "unknown".
            if (fineLocation == 0) {
                if (Build.VERSION.SDK_INT >= 29) {
                    Context context5 = appContextHolder.getContext();
                    // On API 29 and up the result is "Always" only if fine and background location
                    // are both granted, otherwise "When in use"; below 29, fine location alone
                    // gives "Always".
                    str = (context5 == null || ContextPermissions.check(context5, "android.permission.ACCESS_FINE_LOCATION") != 0 || (Build.VERSION.SDK_INT >= 29 && ContextPermissions.check(context5, "android.permission.ACCESS_BACKGROUND_LOCATION") != 0)) ? "When in use" : "Always";
                } else {
                    str = "Always";
                }
            } else if (fineLocation == -1) {
                str = "Denied";
            } else {
                str = "unknown";
            }
        }
        map2.put("Location authorization status", str);
        boolean powerSaveMode = false;
        Context context6 = appContextHolder.getContext();
        if (context6 != null) {
            PowerManager powerManager = (PowerManager) context6.getSystemService("power");
            if (powerManager != null) {
                powerSaveMode = powerManager.isPowerSaveMode();
            }
        }
        map2.put("Low power mode enabled", Boolean.valueOf(powerSaveMode));
        map.put("deviceInfo", map2);
        map.put("type", "connect");
        XmlResourceParser parser = null;
        JSONObject appSettings;
        try {
            Context context7 = appContextHolder.getContext();
            if (context7 == null) {
                appSettings = new JSONObject();
            } else {
                // Opens the compiled manifest of the app's own package; next() moves past the
                // document start before conversion.
                parser = context7.createPackageContext(context7.getPackageName(), 0).getAssets().openXmlResourceParser("AndroidManifest.xml");
                parser.next();
                appSettings = XmlToJson.convert(parser);
            }
        } catch (Exception e) {
            Log.debug("Assurance", "Failed to create parse %s file. Error: %s", "AndroidManifest.xml", e.getMessage());
            appSettings = new JSONObject();
        } finally {
            // The parser is closed on success and on failure alike.
            if (parser != null) {
                parser.close();
            }
        }
        map.put("appSettings", appSettings);
        sendEvent(new AssuranceEvent("client", map));
    }

    public final void sendEvent(AssuranceEvent event) {
        // A null event is logged and dropped.
        if (event == null) {
            Log.error("Assurance", "OutboundEventQueueWorker", "Cannot send null event.");
            return;
        }
        try {
            byte[] bytes = event.toJsonString().getBytes(Charset.forName("UTF-8"));
            // The comparison is strict: 24575 bytes goes out whole, while 24576 bytes is split.
            if (bytes.length < MAX_EVENT_BYTES) {
                this.connection.send(bytes);
                return;
            }
            // An oversized event with a null payload cannot be split, so it is logged and dropped.
            if (event.payload == null) {
                Log.warning("Assurance", "OutboundEventQueueWorker", "Cannot send eventId: %s that exceeds permitted limitbut has an empty payload!", event.eventId);
                return;
            }
            // Each chunk is serialized separately and sent in list order.
            for (AssuranceEvent chunk : (List<AssuranceEvent>) this.splitter.split(event)) {
                this.connection.send(chunk.toJsonString().getBytes(Charset.forName("UTF-8")));
            }
        } catch (UnsupportedCharsetException e) {
            Log.error("Assurance", "OutboundEventQueueWorker", TextConcat.concat("UnsupportedCharsetException while converting Assurance event object to bytes representation: ", e.getLocalizedMessage()));
        }
    }
}
