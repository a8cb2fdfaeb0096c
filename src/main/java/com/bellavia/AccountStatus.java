package com.bellavia;

/**
 * Base of the account status values (LoyaltyStatus is one); the subtypes carry their own state and equality.
 */
public abstract class AccountStatus {
}
