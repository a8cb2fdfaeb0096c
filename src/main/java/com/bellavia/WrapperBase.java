package com.bellavia;

/**
 * Common base of the wrappers (DelegatingWrapper, BaseRewardsWrapper); it declares no members.
 */
public abstract class WrapperBase {
}
