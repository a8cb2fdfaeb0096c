package com.bellavia;

/**
 * The scope an Awaitable waits in; it declares no members.
 */
public interface AwaitScope {
}
