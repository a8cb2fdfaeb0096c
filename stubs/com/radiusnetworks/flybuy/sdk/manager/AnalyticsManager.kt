// Stand-in for the FlyBuy SDK's analytics manager of one FlyBuy instance (no registry here serves
// the SDK): FlyBuyInstance makes one for its app authorization id; nothing calls it, and the FlyBuy
// server its events would go to can't be had.
package com.radiusnetworks.flybuy.sdk.manager

import android.content.Context

class AnalyticsManager(context: Context, val appAuthId: String)
