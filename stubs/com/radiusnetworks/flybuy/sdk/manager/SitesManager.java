// Stand-in for the FlyBuy SDK's sites manager (no registry here serves the SDK): sites are listed
// by the FlyBuy server, which can't be had, so a lookup finds no site (site and error both null),
// and a search around a region asks that server through the tree's FlyBuyApi (its REST client
// answers 503), so the callback gets no sites and the error. Called members only.
package com.radiusnetworks.flybuy.sdk.manager;

import android.content.Context;

import com.radiusnetworks.flybuy.api.FlyBuyApi;
import com.radiusnetworks.flybuy.api.network.common.ApiErrorResponse;
import com.radiusnetworks.flybuy.api.network.common.ApiResponse;
import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion;
import com.radiusnetworks.flybuy.sdk.manager.builder.SiteOptions;

import kotlin.jvm.functions.Function2;

public final class SitesManager {
    private final String appAuthId;

    /** The sites manager of one FlyBuy instance (FlyBuyInstance), for its app authorization id. */
    public SitesManager(Context context, String appAuthId) {
        this.appAuthId = appAuthId;
    }

    /** The sites within [region], as options page them; the callback gets (sites, error). */
    public void fetch(CircularRegion region, SiteOptions options, Function2 callback) {
        ApiResponse<?> response = FlyBuyApi.INSTANCE.get(appAuthId).getSites(region.getLatitude(), region.getLongitude(), region.getRadius(),
                options.getPage(), options.getPer(), options.getOperationalStatus(), null);
        SdkError error = response instanceof ApiErrorResponse
                ? new SdkError(((ApiErrorResponse<?>) response).getCode(), ((ApiErrorResponse<?>) response).getErrorMessage(), null)
                : null;
        if (callback != null) {
            callback.invoke(null, error);
        }
    }

    public void fetchByPartnerIdentifier(String partnerIdentifier, SiteOptions options, Function2 callback) {
        if (callback != null) {
            callback.invoke(null, null);
        }
    }
}
