package com.bellavia;

/**
 * Base of the closeable resources (LoggingCloseable); it holds no state.
 */
public abstract class ResourceBase {
}
