// Stand-in for the FlyBuy SDK's sites manager (no registry here serves the SDK): sites are listed
// by the FlyBuy server, which can't be had, so a lookup finds no site (site and error both null).
// Called members only.
package com.radiusnetworks.flybuy.sdk.manager;

import com.radiusnetworks.flybuy.sdk.manager.builder.SiteOptions;

import kotlin.jvm.functions.Function2;

public final class SitesManager {
    public void fetchByPartnerIdentifier(String partnerIdentifier, SiteOptions options, Function2 callback) {
        if (callback != null) {
            callback.invoke(null, null);
        }
    }
}
