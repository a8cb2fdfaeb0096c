/*
 * Two terms origins: REWARDS_EXCHANGE_DETAILS and MY_REWARDS.
 */
package com.bellavia.ordering.enums

enum class TermsOriginType {
    REWARDS_EXCHANGE_DETAILS,
    MY_REWARDS,
}
