/*
 * Task lifecycle contract: start, stop and clear, state queries, and a check against another task.
 */
package com.bellavia;

public interface Task2 {
    boolean accepts(Task2 task);

    boolean isComplete();

    boolean isEmpty();

    boolean isPaused();

    boolean isRunning();

    void start();

    void stop();

    void clear();
}
