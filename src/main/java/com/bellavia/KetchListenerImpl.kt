package com.bellavia

/**
 * A listener that holds the fragment or object it acts for ([host]); [kind] tells its uses apart.
 * Kind 22 is the home fragment's rewards-celebration listener, whose redeem button navigates
 * through the host fragment (RewardsCelebrationClickListener).
 */
class KetchListenerImpl(val host: Any?, val kind: Int) : RewardsListener
