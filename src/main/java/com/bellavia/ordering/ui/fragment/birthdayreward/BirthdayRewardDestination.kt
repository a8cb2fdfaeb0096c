package com.bellavia.ordering.ui.fragment.birthdayreward

/**
 * The birthday reward screen's destinations (the reward selection and its redemption), each a
 * serializable route.
 */
abstract class BirthdayRewardDestination
