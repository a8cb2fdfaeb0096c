/*
 * Mutable record of a queue's head and tail entries, size, closed flag and timestamp, with no
 * logic.
 */
package com.bellavia;

public final class QueueNode {
    public QueueEntry head;
    public boolean closed;
    public QueueEntry tail;
    public int size;
    public long timestamp;
}
