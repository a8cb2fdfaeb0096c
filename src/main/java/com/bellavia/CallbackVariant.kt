package com.bellavia

/**
 * The second shared-instance kind of [AirshipBootstrap]'s companion: TYPE_TWO_CHANNEL holds
 * variant 1 and TYPE_TWO_SIGNAL variant 2. Nothing reads more than the variant.
 */
class CallbackVariant(@JvmField val variant: Int)
