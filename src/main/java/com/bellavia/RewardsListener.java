/*
 * Empty marker interface: it declares no methods for implementers.
 */
package com.bellavia;

public interface RewardsListener {
}
