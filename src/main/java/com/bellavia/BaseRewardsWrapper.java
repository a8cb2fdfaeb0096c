/*
 * Empty abstract subtype of WrapperBase that adds no members of its own.
 */
package com.bellavia;

public abstract class BaseRewardsWrapper extends WrapperBase {
}
