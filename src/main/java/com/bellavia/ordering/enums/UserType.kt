package com.bellavia.ordering.enums

enum class UserType {
    NEW,
    EXISTING,
    GUEST,
    NON_LOYALTY,
    ABOUT_REWARDS,
    NEW_APP,
    EXISTING_APP_USER,
    NEW_TO_THIS_PROGRAM,
    MIGRATED_APP_USER,
    APP_USER_WITH_REWARDS,
}
