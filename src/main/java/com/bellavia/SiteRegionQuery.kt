/*
 * Defines an event named siteRegion that carries one region string.
 */
package com.bellavia

class SiteRegionQuery(
    val region: String,
) : BaseEvent("siteRegion")
