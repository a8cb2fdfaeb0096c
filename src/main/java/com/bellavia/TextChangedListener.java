/*
 * Callback interface with one method that receives a String of contents.
 */
package com.bellavia;

public abstract interface TextChangedListener {

	 public abstract void write(String contents);
}
