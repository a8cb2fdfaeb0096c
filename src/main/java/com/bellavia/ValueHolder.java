/*
 * ValueContainer whose current content is read through getValue.
 */
package com.bellavia;

public interface ValueHolder extends ValueContainer {

	Object getValue();
}
