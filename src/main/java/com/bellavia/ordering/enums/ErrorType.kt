/*
 * Six error kinds, from NO_NETWORK and TIMEOUT to IN_STORE.
 */
package com.bellavia.ordering.enums

enum class ErrorType {
    NO_NETWORK,
    TIMEOUT,
    LOGIN,
    ONLINE_ORDERING_UNAVAILABLE,
    GIGYA_OFFLINE,
    IN_STORE,
}
