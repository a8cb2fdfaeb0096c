// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile:core), which no registry here serves: the
// extension class the app registers. No extension runs here.
package com.adobe.marketing.mobile.internal.configuration;

import com.adobe.marketing.mobile.Extension;

public final class ConfigurationExtension extends Extension {
    private ConfigurationExtension() {
    }
}
