// Stand-in for the messaging SDK's authentication type (com.evdedex.infra.auth; no registry here
// serves the SDK): how the consumer is identified (signed up, unauthenticated or by the host
// app's authentication).
package com.evdedex.infra.auth

enum class LPAuthenticationType {
    SIGN_UP,
    UN_AUTH,
    AUTH,
}
