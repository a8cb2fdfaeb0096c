/*
 * ItemHandle implementation with no state and no methods of its own.
 */
package com.bellavia;

public final class NullTransform implements ItemHandle {
	
	public NullTransform() {}
}
