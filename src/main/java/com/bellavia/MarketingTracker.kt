package com.bellavia

import com.appsflyer.AppsFlyerLib
import com.braze.Braze

/** Built only by AppModule's definition of this type; nothing calls a member of it. */
class MarketingTracker(
    appsFlyerLib: AppsFlyerLib,
    braze: Braze
)
