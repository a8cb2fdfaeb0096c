/*
 * Single-method interface mapping one Object value to another.
 */
package com.bellavia;

public interface Transformer3
{
	Object transform (Object value);
}
