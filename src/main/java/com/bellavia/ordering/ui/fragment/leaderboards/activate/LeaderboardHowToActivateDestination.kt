package com.bellavia.ordering.ui.fragment.leaderboards.activate

import java.io.Serializable

/**
 * Serializable so a destination can travel inside a Bundle argument. Abstract, not sealed: its
 * subclasses (ReadyToActivate, TermsAndConditions2) stand in package com.bellavia.
 */
abstract class LeaderboardHowToActivateDestination : Serializable
