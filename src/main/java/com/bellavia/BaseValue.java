package com.bellavia;

/**
 * Base of the index-compared values (LeaderboardIndex is one); the subtypes carry their own equality.
 */
public abstract class BaseValue {
}
