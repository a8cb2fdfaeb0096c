// Stand-in for the FlyBuy SDK's app configuration (com.radiusnetworks.flybuy.sdk.data.app.SdkConfig;
// no registry here serves the SDK). The configuration comes from the FlyBuy server, which can't be
// had (its REST client answers 503), so it carries no server settings: only the type the config
// callbacks (ConfigErrorCallback, ConfigManager.fetch) hand on.
package com.radiusnetworks.flybuy.sdk.data.app

class SdkConfig
