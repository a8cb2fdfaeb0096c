package com.bellavia

/**
 * The readable view models' name for the account-state flow: the subscriptions screen and the
 * order history observe it to re-sync on each account change.
 */
typealias AccountStore = AccountStateCombiner
