// Stand-in for Huawei's HMS ads identifier (com.huawei.hms:ads-identifier), which no registry here
// serves. On Huawei devices the OAID and its limit-tracking flag are kept in the system settings
// "pps_oaid" and "pps_track_limit"; this reads them there. Without them (any other device, or no
// HMS) it fails with IOException, as the SDK does when the HMS service is absent.
package com.huawei.hms.ads.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String oaid = Settings.Global.getString(resolver, "pps_oaid");
        if (oaid == null || oaid.isEmpty()) {
            throw new IOException("HMS advertising id service is not available");
        }
        String limit = Settings.Global.getString(resolver, "pps_track_limit");
        return new Info(oaid, Boolean.parseBoolean(limit));
    }

    public static final class Info {
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
