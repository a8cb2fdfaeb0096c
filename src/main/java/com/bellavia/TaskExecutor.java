/*
 * An Executor subtype that adds no methods, so implementers supply only execute.
 */
package com.bellavia;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {}
