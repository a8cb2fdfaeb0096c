// Stand-in for the FlyBuy SDK's places manager of one FlyBuy instance (no registry here serves the
// SDK): FlyBuyInstance makes one; nothing calls it.
package com.radiusnetworks.flybuy.sdk.manager

import android.content.Context

class PlacesManager(context: Context)
