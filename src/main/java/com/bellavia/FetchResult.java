package com.bellavia;

/**
 * The outcome of a fetch; FetchError is the failed one, carrying its exception.
 */
public abstract class FetchResult {
}
