// Stand-in for the FlyBuy SDK's initialisation exception (com.radiusnetworks.flybuy.sdk.exceptions;
// no registry here serves the SDK, and the tree holds parts of it without this class): a part of
// the SDK, named by its class, was used before the SDK was configured.
package com.radiusnetworks.flybuy.sdk.exceptions

class FlyBuyInitializationException(className: String) :
    IllegalStateException("$className used before FlyBuy was configured")
