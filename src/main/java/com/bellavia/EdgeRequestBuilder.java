/*
 * Prepares event payloads and settings for edge network requests. The static helpers edit a
 * caller's payload map in place: applyDatasetId moves a top-level datasetId into meta.collect, and
 * addTimestamp fills xdm.timestamp from the event time when the payload has none. An instance
 * holds a request sender built from the service provider, a header map, and the record separator
 * and line feed that buildStreamingConfig turns into streaming settings.
 */
package com.bellavia;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class EdgeRequestBuilder {
    public SDKConfig callback;
    public Map<String, Object> extraData;
    public String lineFeed;
    public String recordSeparator;
    public final ReportFragmentCallback requestSender;
    public final HashMap headers;

    /**
     * Shared static payload, seeded once with operation=update when the class loads.
     */
    public static final HashMap defaultPayload = new HashMap();

    static {
        defaultPayload.put("operation", "update");
    }

    public EdgeRequestBuilder(ServiceProvider serviceProvider) {
        this.requestSender = new ReportFragmentCallback(serviceProvider);
        this.headers = new HashMap();
    }

    /**
     * The datasetId key is removed even when it is blank, so it never stays as a top-level field.
     * A non-blank value is trimmed and stored as meta.collect.datasetId, and it replaces any
     * existing collect entry. Example: {datasetId: " abc "} becomes {meta: {collect: {datasetId:
     * "abc"}}}.
     */
    public static void applyDatasetId(Map<String, Object> data) {
        String remove = (String) data.remove("datasetId");
        if (remove != null) {
            String trim = remove.trim();
            if (!trim.isEmpty()) {
                Map map = (Map) data.get("meta");
                if (map == null) {
                    map = new HashMap();
                    data.put("meta", map);
                }
                HashMap meta = new HashMap();
                meta.put("datasetId", trim);
                map.put("collect", meta);
            }
        }
    }

    public static void addTimestamp(EventResolver event, Map<String, Object> data) {
        Map xdm = (Map) data.get("xdm");
        if (xdm == null) {
            xdm = new HashMap();
            data.put("xdm", xdm);
        }
        String timestamp;
        try {
            timestamp = MapDataReader.getString("timestamp", xdm);
        } catch (MapValueException e) {
            // A timestamp that is not a String is logged and then treated as missing, so the code
            // below overwrites it.
            Logger.log("Edge", "RequestBuilder",
                    "Unable to read the timestamp from the XDM payload due to unexpected format. Expected String.");
            timestamp = null;
        }
        // Formats event.timestamp as epoch milliseconds in GMT, with millisecond precision and a
        // literal Z. A fixed US locale keeps the output from following the device settings. For
        // example, 0 becomes 1970-01-01T00:00:00.000Z.
        if (timestamp == null || timestamp.isEmpty()) {
            Date date = new Date(event.timestamp);
            TimeZone timeZone = TimeZone.getTimeZone("GMT");
            Locale locale = Locale.US;
            Locale posixLocale = new Locale(locale.getLanguage(), locale.getCountry(), "POSIX");
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", posixLocale);
            if (timeZone != null) {
                format.setTimeZone(timeZone);
            }
            String formatted = format.format(date);
            xdm.put("timestamp", formatted == null ? "" : formatted);
        }
    }

    public final AddressRepository2 buildStreamingConfig() {
        AddressRepository2 result = new AddressRepository2(8);
        // Streaming is turned on only when both the record separator and the line feed are
        // non-empty. Otherwise the default AddressRepository2(8) config is returned unchanged.
        if (this.recordSeparator != null && !this.recordSeparator.isEmpty() && this.lineFeed != null && !this.lineFeed.isEmpty()) {
            String separator = this.recordSeparator;
            String feed = this.lineFeed;
            if (separator == null || feed == null) {
                throw new IllegalArgumentException("Streaming record separator and line feed shall not be null.");
            }
            result.streamingEnabled = true;
            result.recordSeparator = separator;
            result.lineFeed = feed;
            return result;
        }
        return result;
    }
}
