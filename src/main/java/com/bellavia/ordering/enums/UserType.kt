/*
 * Five user kinds, among them NEW, EXISTING and GUEST.
 */
package com.bellavia.ordering.enums

enum class UserType {
    NEW,
    EXISTING,
    GUEST,
    NON_LOYALTY,
    ABOUT_REWARDS,
}
