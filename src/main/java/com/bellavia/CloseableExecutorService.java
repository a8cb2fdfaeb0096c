/*
 * Joins ExecutorService with AutoCloseable so an executor can be closed in try-with-resources.
 */
package com.bellavia;

import java.util.concurrent.ExecutorService;

public interface CloseableExecutorService extends ExecutorService, AutoCloseable {
}
