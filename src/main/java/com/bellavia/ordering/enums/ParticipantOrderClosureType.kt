/*
 * Two ways a participant's order ends: ORDER_SUBMITTED or ORDER_CLOSED.
 */
package com.bellavia.ordering.enums

enum class ParticipantOrderClosureType {
    ORDER_SUBMITTED,
    ORDER_CLOSED,
}
