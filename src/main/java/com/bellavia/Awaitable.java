/*
 * Declares one blocking await call taking a scope, which may be interrupted or fail with an
 * execution error.
 */
package com.bellavia;

import java.util.concurrent.ExecutionException;

public interface Awaitable {
   Object await(AwaitScope scope) throws InterruptedException, ExecutionException;
}
