/*
 * Function contract reducing a start, an end and a TextDirectionSpec to one int.
 */
package com.bellavia;

public interface IntReducer {
    int reduce(int start, int end, TextDirectionSpec direction);
}
