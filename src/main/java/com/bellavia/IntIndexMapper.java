/*
 * Converts indexes between local and global positions and steps them forward or back.
 */
package com.bellavia;

public interface IntIndexMapper {
    int getNextIndex(int index);

    int getPreviousIndex(int index);

    int toGlobalIndex(int index);

    int toLocalIndex(int index);
}
