// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:analytics), which no registry here serves: the
// extension class the app registers. No extension runs here.
package com.adobe.marketing.mobile.analytics.internal;

import com.adobe.marketing.mobile.Extension;

public final class AnalyticsExtension extends Extension {
    private AnalyticsExtension() {
    }
}
