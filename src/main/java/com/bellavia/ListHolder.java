/*
 * A single shared instance of a SingletonBase subclass that adds nothing of its own.
 */
package com.bellavia;

public final class ListHolder extends SingletonBase {
    public static final ListHolder INSTANCE = new ListHolder();
}
