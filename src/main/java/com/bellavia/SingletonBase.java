package com.bellavia;

/**
 * Base of ListHolder's shared instance; it holds no state.
 */
public abstract class SingletonBase {
}
