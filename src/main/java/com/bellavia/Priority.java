package com.bellavia;

/**
 * Four priorities, each carrying an int level: 0, 1, 3 and 4.
 */
public enum Priority {
    EXACT(0),
    HIGH(1),
    DEFAULT(3),
    LOW(4);

    final int level;

    Priority(int level) {
        this.level = level;
    }
}
