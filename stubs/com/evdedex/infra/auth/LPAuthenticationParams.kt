// Stand-in for the messaging SDK's authentication parameters (com.evdedex.infra.auth; no registry
// here serves the SDK, and the tree holds parts of it without this class): the authentication
// type, the certificate pins for the SDK's requests and the issuer's display name, as the host
// app sets them.
package com.evdedex.infra.auth

class LPAuthenticationParams @JvmOverloads constructor(
    var authType: LPAuthenticationType = LPAuthenticationType.SIGN_UP,
) {
    var certificatePinningKeys: List<String>? = null

    var issuerDisplayName: String? = null
}
