// Stand-in for the Adobe Experience Platform Optimize extension (com.adobe.marketing.mobile:optimize),
// which no registry here serves: an Optimize request's error (type, HTTP status, title, detail, report
// and the matching AdobeError), also read back from a response's "responseerror" map.
package com.adobe.marketing.mobile.optimize;

import com.adobe.marketing.mobile.AdobeError;
import java.util.Map;

public class AEPOptimizeError {
    public final String type;
    public final Integer status;
    public final String title;
    public final String detail;
    public final Map<String, Object> report;
    public final AdobeError adobeError;

    public AEPOptimizeError(String type, Integer status, String title, String detail,
                            Map<String, Object> report, AdobeError adobeError) {
        this.type = type;
        this.status = status;
        this.title = title;
        this.detail = detail;
        this.report = report;
        this.adobeError = adobeError;
    }

    // A map whose fields have other types throws ClassCastException, as a malformed error does.
    @SuppressWarnings("unchecked")
    public static AEPOptimizeError toAEPOptimizeError(Map<String, Object> data) {
        Object status = data.get("status");
        return new AEPOptimizeError((String) data.get("type"),
                status instanceof Number ? ((Number) status).intValue() : null,
                (String) data.get("title"), (String) data.get("detail"),
                (Map<String, Object>) data.get("report"), null);
    }
}
