// Stand-in for the FlyBuy SDK's runtime exception (com.radiusnetworks.flybuy.sdk.exceptions; no
// registry here serves the SDK, and the tree holds parts of it without this class): a misuse of
// the SDK, such as a bad app token or a second configure.
package com.radiusnetworks.flybuy.sdk.exceptions

class FlyBuyRuntimeException(message: String) : RuntimeException(message)
