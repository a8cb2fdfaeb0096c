package com.bellavia;

/**
 * Converts indices between a local and a global numbering and steps to neighbouring indices.
 */
public interface IntIndexMapper {
    int getNextIndex(int i);

    int getPreviousIndex(int i);

    int toGlobalIndex(int i);

    int toLocalIndex(int i);
}
